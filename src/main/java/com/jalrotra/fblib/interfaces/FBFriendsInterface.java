/*
 * Callback with two outcomes: a list of friend uids, or error() with no data.
 */
package com.jalrotra.fblib.interfaces;

import java.util.ArrayList;

public interface FBFriendsInterface {
	public void returnListFriendsUid(ArrayList<String> friendsUid);

	public void error();
}
