/*
 * Callback with two outcomes: one user id string, or error() with no data.
 */
package com.jalrotra.fblib.interfaces;

public interface FBUserInterface {
	public void returnIdUser(String idUser);

	public void error();
}
