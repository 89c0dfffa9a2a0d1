package com.jalrotra.fblib;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Facebook permissions that FBMain asks for. */
public class FBPermission {
	/** Asked for at every sign-in: the user's id and the friend list. */
	public static final List<String> PERMISSIONS_BASIC = Collections.unmodifiableList(Arrays.asList("basic_info",
			"user_friends"));

	/** Needed before a story is posted to the user's wall. */
	public static final List<String> PERMISSIONS_PUBLISH = Collections.unmodifiableList(Arrays
			.asList("publish_actions"));
}
