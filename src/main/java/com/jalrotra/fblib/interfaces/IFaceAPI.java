package com.jalrotra.fblib.interfaces;

import java.util.ArrayList;

/**
 * Each action takes four callbacks: start, error, cancel and complete.
 */
public interface IFaceAPI {
	/**
	 * Post to wall by Feed Dialog
	 *
	 * @param message      : Message of post
	 * @param slogan       : Name of post
	 * @param description  : Description of post
	 * @param caption      : caption of post
	 * @param iconLink     : Picture of post
	 * @param downloadLink : Link of post
	 * @param onStart      : Runnable when post starts
	 * @param onError      : Runnable when post fail
	 * @param onCancel     : Runnable when cancel post
	 * @param onComplete   : Runnable when post completed successfully
	 */
	public void postWallDialog(String message, String slogan,
	                           String description, String caption, String iconLink, String downloadLink,
	                           Runnable onStart, Runnable onError, Runnable onCancel,
	                           Runnable onComplete);

	/**
	 * Post to wall by Graph API
	 *
	 * @param message      : Message of post
	 * @param slogan       : Name of post
	 * @param description  : Description of post
	 * @param caption      : caption of post
	 * @param iconLink     : Picture of post
	 * @param downloadLink : Link of post
	 * @param onStart      : Runnable when post starts
	 * @param onError      : Runnable when post fail
	 * @param onCancel     : Runnable when cancel post
	 * @param onComplete   : Runnable when post completed successfully
	 */
	public void postToWall(String message, String slogan, String description,
	                       String caption, String iconLink, String downloadLink, Runnable onStart,
	                       Runnable onError, Runnable onCancel, Runnable onComplete);

	/**
	 * Invite friends
	 *
	 * @param slogan       : message when invite dialog
	 * @param iconLink     : Picture of the game
	 * @param downloadLink : Link of the game
	 * @param onStart      : Runnable when invite friends starts
	 * @param onError      : Runnable when invite friends failed
	 * @param onCancel     : Runnable when cancel invite friends
	 * @param onComplete   : Runnable when invite friends completed successfully
	 */
	public void inviteFriends(String slogan, String iconLink,
	                          String downloadLink, Runnable onStart, Runnable onError,
	                          Runnable onCancel, Runnable onComplete);

	/**
	 * Connect to face
	 *
	 * @param onStart    : Runnable when get connect face starts
	 * @param onError    : Runnable when get connect face failed
	 * @param onCancel   : Runnable when cancel get connect face
	 * @param onComplete : Runnable when get connect face completed
	 */
	public void connectToFace(Runnable onStart, Runnable onError,
	                          Runnable onCancel, Runnable onComplete);

	/**
	 * Check if user logged in or not
	 */
	public boolean isLoggedin();

	/**
	 * Delivers the friend uids through the given callback; the overload below returns them
	 * directly.
	 */
	public void getFriendsUid(FBFriendsInterface friendsUid);

	/**
	 * Returns the friend uids as a list instead of through a callback.
	 */
	public ArrayList<String> getFriendsUid();

	/**
	 * Return uid of logged in user
	 */
	public void getUserId(FBUserInterface userId);

	/**
	 * Return uid of logged in user as last fetched, without a request
	 */
	public String getCachedUserId();

	/**
	 * Login to facebook
	 */
	void login(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete);

	/***
	 * Logout facebook
	 */
	void logout(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete);
}
