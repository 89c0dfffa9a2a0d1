package com.jalrotra.fblib.interfaces;

import java.util.ArrayList;

/**
 * Each action takes four callbacks: success, cancel, error and finish.
 */
public interface IFaceAPI {
	/**
	 * Post to wall by Feed Dialog
	 *
	 * @param name        : Name of post
	 * @param caption     : caption of post
	 * @param description : Description of post
	 * @param link        : Link of post
	 * @param picture     : Picture of post
	 * @param actionName  : Action name of post
	 * @param onSuccess   : Runnable when post completed successfully
	 * @param onCancel    : Runnable when cancel post
	 * @param onError     : Runnable when post fail
	 * @param onFinish    : Runnable when finish
	 */
	public void postWallDialog(String name, String caption,
	                           String description, String link, String picture, String actionName,
	                           Runnable onSuccess, Runnable onCancel, Runnable onError,
	                           Runnable onFinish);

	/**
	 * Post to wall by Graph API
	 *
	 * @param name        : Name of post
	 * @param caption     : caption of post
	 * @param description : Description of post
	 * @param link        : Link of post
	 * @param picture     : Picture of post
	 * @param actionName  : Action name of post
	 * @param onSuccess   : Runnable when post completed successfully
	 * @param onCancel    : Runnable when cancel post
	 * @param onError     : Runnable when post fail
	 * @param onFinish    : Runnable when finish
	 */
	public void postToWall(String name, String caption, String description,
	                       String link, String picture, String actionName, Runnable onSuccess,
	                       Runnable onCancel, Runnable onError, Runnable onFinish);

	/**
	 * Invite friends
	 *
	 * @param title      : title of invite dialog
	 * @param message    : message when invite dialog
	 * @param payAppUuid : app uuid
	 * @param onSuccess  : Runnable when invite friends completed successfully
	 * @param onCancel   : Runnable when cancel invite friends
	 * @param onError    : Runnable when invite friends failed
	 * @param onFinish   : Runnable when finish
	 */
	public void inviteFriends(String title, String message,
	                          String payAppUuid, Runnable onSuccess, Runnable onCancel,
	                          Runnable onError, Runnable onFinish);

	/**
	 * Connect to face
	 *
	 * @param onSuccess  : Runnable when get connect face completed successfully
	 * @param onCancel   : Runnable when cancel get connect face
	 * @param onError    : Runnable when get connect face failed
	 * @param onFinish   : Runnable when finish
	 */
	public void connectToFace(Runnable onSuccess, Runnable onCancel,
	                          Runnable onError, Runnable onFinish);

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
	void login(Runnable onSuccess, Runnable onCancel, Runnable onError, Runnable onFinish);

	/***
	 * Logout facebook
	 */
	void logout(Runnable onSuccess, Runnable onCancel, Runnable onError, Runnable onFinish);
}
