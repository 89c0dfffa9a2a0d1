/*
 * Wraps the Facebook SDK session API behind IFaceAPI so the host activity can log in, log out,
 * fetch the user id and friend ids, post to the wall and show invite or feed dialogs. Each public
 * operation records the requested operation in type, stores its four runnables and opens the
 * active session with one shared status callback. When the session reports OPENED, that callback
 * dispatches on type to the private worker that sends the request or shows the dialog. The user id
 * and friend list are cached in fields until logout. Because type and the runnables are single
 * fields, starting another operation before a response arrives changes how that response is
 * routed.
 */
package com.jalrotra.fblib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.gametudia.thanhdia.MainActivity;
import com.jalrotra.fblib.interfaces.FBFriendsInterface;
import com.jalrotra.fblib.interfaces.FBStatusAccount;
import com.jalrotra.fblib.interfaces.FBUserInterface;
import com.jalrotra.fblib.interfaces.IFaceAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one Activity and per-operation state, so one instance serves a single screen and runs one
 * operation at a time.
 */
public class FBMain implements IFaceAPI {

	/**
	 * Callbacks of the current operation, replaced by initRunnable on every public call and run on
	 * the UI thread by the private onX helpers.
	 */
	private Runnable onStart, onError, onCancel, onComplete;
	/**
	 * Empty until a friends query succeeds; an empty list is treated as not yet fetched.
	 */
	ArrayList<String> listFriendsUIDs;
	private FBFriendsInterface fbFriendsInterface;
	private FBUserInterface fbUserInterface;
	private FBStatusAccount fbStatusAcc;
	/**
	 * The empty string marks the id as not yet fetched, and it is reset to empty on a failed fetch
	 * or on logout.
	 */
	String userUId;
	/**
	 * Allows at most one publish-permission request per postToWall call, so a refusal ends in
	 * onCancel instead of another prompt.
	 */
	private boolean mStartLogin = true;

	private static final int typeLogin = 1;
	private static final int typePublish = 2;
	private static final int typeGetFriends = 3;
	private static final int typeGetUserId = 4;
	private static final int typeInvite = 5;
	private static final int typePublishDialog = 6;
	private static final int typeConnect = 7;
	/**
	 * Selects which worker the session callback runs once the session opens; 0 matches none of the
	 * codes, so an OPENED state before any call does nothing.
	 */
	private int type = 0;


	Activity act;
	/*************** post *******************/
	private String linkIcon, linkDownload, message, caption, description, slogan;

	// class instance data initialization
	public FBMain(Activity act) {
		this.act = act;
		listFriendsUIDs = new ArrayList<String>();
		userUId = "";

	}

	/**
	 * Must be forwarded from the host activity's onActivityResult so the login and permission
	 * screens can complete and the status callback fires.
	 */
	public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(act, requestCode, resultCode, data);
		}
	}

	private void onCancel() {

		if (onCancel != null) {
			// runOnUiThread lets SDK callbacks that arrive off the main thread still update views;
			// a null runnable is simply skipped.
			act.runOnUiThread(onCancel);
		}

	}
	private void onStart() {
		if (onStart != null) {
			act.runOnUiThread(onStart);
		}
	}
	private void onComplete() {
		if (onComplete != null)
			act.runOnUiThread(onComplete);
	}
	private void onError() {

		if (onError != null)
			act.runOnUiThread(onError);

	}

	// callback when session changes state
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {

			if (exception != null) {
				// getMessage may return null, and Log.e is given it directly.
				Log.e("callback", exception.getMessage());
				((MainActivity) act).displayDialog(exception.getMessage());
			} else {
				Log.e("callback", "khong loi");
			}

			if (session.getState() == SessionState.OPENING) {
				onStart();

			} else if (session.getState() == SessionState.CLOSED) {

			} else if (session.getState() == SessionState.OPENED) {

				// Marks the account as connected so isLoggedin can answer from preferences without
				// touching the session.
				FBPreferences.setStatusAcc(act, 1); // đã cập nhật facebook hoặc login
				if (type == typeLogin || type == typeConnect) {

					getUserId(session);

				} else if (type == typePublishDialog) {

					postWallDialog();

				} else if (type == typePublish) {
					List<String> permissions = session.getPermissions();
					// Publishing first opens the session with basic permissions only, so the
					// publish set is requested here on first need. Example: with the flag true,
					// the request is sent and the flag becomes false. A later OPENED without the
					// permissions then cancels, while a grant arrives as OPENED_TOKEN_UPDATED
					// below.
					if (!FBCommon.isSubsetOf(FBPermission.PERMISSIONS_PUBLISH, permissions)) {

						if (mStartLogin == true) {
							Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(act,
									FBPermission.PERMISSIONS_PUBLISH);

							session.requestNewPublishPermissions(newPermissionsRequest);
							mStartLogin = false;
						} else {
							onCancel();
						}

					} else {

						postToWall(session);

					}
				} else if (type == typeGetFriends) {

					getFriendsUid(session);

				} else if (type == typeGetUserId) {

					getUserId(session);

				} else if (type == typeInvite) {

					sendInviteDialog();

				}
			} else if (session.getState() == SessionState.CLOSED_LOGIN_FAILED) {
				Log.e("callback", "CLOSED_LOGIN_FAILED");
				onError();

			} else if (session.getState() == SessionState.CLOSED) {
				Log.e("callback", "CLOSED");
				onError();

			} else if (session.getState() == SessionState.OPENED_TOKEN_UPDATED) {
				// Reached after requestNewPublishPermissions updates the token; any operation
				// other than publishing reports an error here.
				Log.e("callback", "OPENED_TOKEN_UPDATED");

				if (type == typePublish) {
					List<String> permissions = session.getPermissions();
					if (FBCommon.isSubsetOf(FBPermission.PERMISSIONS_PUBLISH, permissions)) {

						postToWall(session);

					} else {
						onError();

					}

				} else {
					onError();

				}
			}
		} 
	};

	@Override
	public void login(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		// Resetting the flag lets a later publish ask for publish permissions again.
		type = typeLogin;
		mStartLogin = true;
		initRunnable(onStart, onError, onCancel, onComplete);
		Session.openActiveSession(act, true, callback, FBPermission.PERMISSIONS_BASIC);
	}

	@Override
	public void logout(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		// start

		initRunnable(onStart, onError, onCancel, onComplete);
		// onStart is posted before the session is closed, so the UI can show progress; onComplete
		// is always posted afterwards, even when no session exists.
		onStart();
		Session session = Session.getActiveSession();
		if (session != null) {
			session.closeAndClearTokenInformation();
		}
		// Also cleared so the next account's id and friends are fetched again.
		FBPreferences.setStatusAcc(act, 0);
		// The next account's id and friends are fetched anew.
		userUId = "";
		listFriendsUIDs = new ArrayList<String>();
		// complete
		onComplete();

	}

	@Override
	public boolean isLoggedin() {

		// Reads only the stored flag (1 after an OPENED state, 0 after logout), not the live
		// session.
		int status = FBPreferences.getStatusAcc(act);

		if (status == 1) { // CONNECTTED
			return true;
		} else {
			return false;

		}

	}

	@Override
	public void getUserId(FBUserInterface userInterface) {

		type = typeGetUserId;
		fbUserInterface = userInterface;
		// Clears the runnables of any earlier login or post so they are not fired by this lookup's
		// results.
		initRunnable(null, null, null, null);

		// A cached id is returned at once; otherwise the session is opened and the OPENED branch
		// calls the private getUserId.
		if (userUId.equals("")) {

			Session.openActiveSession(act, true, callback, FBPermission.PERMISSIONS_BASIC);

		} else {

			fbUserInterface.returnIdUser(userUId);

		}
	}

	private void getUserId(final Session session) {

		// The me request runs asynchronously; its callback reads type at completion time, not at
		// the time of the call.
		Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {
			@Override
			public void onCompleted(GraphUser user, Response response) {

				if (user != null) {

					userUId = user.getId();

					if (type == typeGetUserId) {

						fbUserInterface.returnIdUser(user.getId());

					} else if (type == typeLogin ||type == typeConnect) {
						// lấy được userId, lấy tiếp list friends
						getFriendsUid(session);

					}

				} else {

					userUId = "";
					if (type == typeGetUserId) {
						fbUserInterface.error();

					} else if (type == typeLogin) {
						onError();

					}else if(type==typeConnect){
						
						Session session=Session.getActiveSession();
						// On a failed connect the stored flag is brought back in line with the
						// session, and both onError and onComplete are posted.
						if (session != null && session.isClosed()) {

							FBPreferences.setStatusAcc(act,0);

						} else if (session != null && session.isOpened()) {

							FBPreferences.setStatusAcc(act,1);

						}

						onError();
						onComplete();

					}
				}
			}
		});

		request.executeAsync();
	}

	@Override
	public void getFriendsUid(FBFriendsInterface fbFriends) {

		type = typeGetFriends;
		initRunnable(null, null, null, null);
		fbFriendsInterface = fbFriends;
		// An empty cached list always triggers a new query, so a user with no friends is queried
		// on every call.
		if (listFriendsUIDs.size() != 0) {
			fbFriendsInterface.returnListFriendsUid(listFriendsUIDs);
		} else {
			Session.openActiveSession(act, true, callback, FBPermission.PERMISSIONS_BASIC);
		}
	}

	private void getFriendsUid(Session session) {

		// FQL query through the /fql endpoint with the query in the q parameter; the response is
		// parsed by extractResultListFriendsUids.
		String fqlQuery = "select uid2 from friend where uid1 = me()";

		Bundle params = new Bundle();
		params.putString("q", fqlQuery);
		Request friendsRequest = new Request(session, "/fql", params, HttpMethod.GET,
				new Request.Callback() {
					@Override
					public void onCompleted(Response response) {

						extractResultListFriendsUids(response);
					}
				});
		Request.executeBatchAsync(friendsRequest);

	}

	private void extractResultListFriendsUids(Response response) {

		FacebookRequestError error = response.getError();
		if (error == null) {
			GraphObject ob = response.getGraphObject();
			JSONObject jsonob = ob.getInnerJSONObject();
			try {
				// The list is replaced only on a successful parse; on a JSON error the previous
				// list is kept.
				listFriendsUIDs = FBCommon.listFriendsUIDs(jsonob);
				// Login and connect end here with onComplete, so a successful login means both the
				// id and the friend list are cached.
				if (type == typeLogin ||type == typeConnect) {
					
					onComplete();
					
				} else if (type == typeGetFriends) {
					fbFriendsInterface.returnListFriendsUid(listFriendsUIDs);
				}

			} catch (JSONException e) {
				if (type == typeGetFriends) {

					fbFriendsInterface.error();

				} else if (type == typeLogin||type == typeConnect) {

					onError();

				}
			}

		} else {
			if (type == typeGetFriends) {
				fbFriendsInterface.error();
			} else if (type == typeLogin ||type == typeConnect) {

				onError();
			}
		}
	}

	@Override
	public void postToWall(String message, String slogan, String description, String caption, String iconLink,
			String downloadLink, Runnable onStart,
			Runnable onError, Runnable onCancel, Runnable onComplete) {
		// Allows one publish-permission prompt for this post.
		mStartLogin = true;
		// set data
		this.message = message;
		this.linkDownload = downloadLink;
		this.linkIcon = iconLink;
		this.slogan = slogan;
		this.description = description;
		this.caption = caption;

		type = typePublish;
		initRunnable(onStart, onError, onCancel, onComplete);

		Session.openActiveSession(act, true, callback, FBPermission.PERMISSIONS_BASIC);

	}

	private void postToWall(Session session) {

		Bundle postParams = new Bundle();

		// Only non-null values are added, so a null argument leaves that field out of the me/feed
		// POST instead of sending an empty value.
		if (slogan != null) {
			postParams.putString("name", slogan);
		}

		if (message != null) {
			postParams.putString("message", message);

		}
		if (description != null) {
			postParams.putString("description", description);

		}
		if (linkDownload != null) {
			postParams.putString("link", linkDownload);
		}
		if (linkIcon != null) {
			postParams.putString("picture", linkIcon);

		}
		if (caption != null) {
			postParams.putString("caption", caption);

		}

		Request.Callback callback = new Request.Callback() {
			@Override
			public void onCompleted(Response response) {

				FacebookRequestError error = response.getError();
				if (error != null) {// error

					onError();

				} else {
					// success

					onComplete();

				}
			}
		};
		Request request = new Request(session, "me/feed", postParams,HttpMethod.POST, callback);
		// Runs the POST off the UI thread; the callback maps any request error to onError and
		// everything else to onComplete.
		new RequestAsyncTask(request).execute();
	}

	private void initRunnable(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		this.onStart = onStart;
		this.onComplete = onComplete;
		this.onCancel = onCancel;
		this.onError = onError;

	}
	@Override
	public String getCachedUserId() {
		// Returns the empty string until a user id fetch has succeeded.
		return userUId;
	}
	@Override
	public ArrayList<String> getFriendsUid() {
		// Returns the cached list field itself, which is empty before the first successful fetch.
		return listFriendsUIDs;
	}
	/******************************* invite friends ******************************/
	@Override
	public void connectToFace(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		// Follows the same id-then-friends path as login, but a failed id lookup also refreshes
		// the stored status and posts onComplete.
		type=typeConnect;
		initRunnable( onStart, onError, onCancel, onComplete) ;
		Session.openActiveSession(act, true, callback, FBPermission.PERMISSIONS_BASIC);
		
	}
	@Override
	public void inviteFriends(String slogan, String iconLink, String downloadLink, Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {

		// start
		type = typeInvite;
		// Only slogan is sent by the dialog, as its message; the icon and download links are
		// stored but not read by sendInviteDialog.
		this.slogan = slogan;
		this.linkIcon=iconLink;
		this.linkDownload=downloadLink;

		initRunnable(onStart, onError, onCancel, onComplete);
		Session.openActiveSession(act, true, callback, FBPermission.PERMISSIONS_BASIC);

	}



	private void sendInviteDialog() {

		Bundle param = new Bundle();
		// A null slogan is stored as a null message value.
		param.putString("message", slogan);

		WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(act,
				Session.getActiveSession(), param))
						.setOnCompleteListener(new WebDialog.OnCompleteListener() {

							@Override
							public void onComplete(Bundle values, FacebookException error) {
								if (error != null) {
									if (error instanceof FacebookOperationCanceledException) {

										onCancel();

									} else {


										onError();

									}
								} else {
									// Handle the send request callback
									final String requestId = values.getString("request");
									// A missing request id after a non-error close is reported as
									// an error, not a cancel.
									if (requestId != null) {
										// Qualified with FBMain.this because the listener's own
										// onComplete method would otherwise be called.
										FBMain.this.onComplete();
									} else {
										onError();
									}
								}
							}
						})
						.build();
		requestsDialog.show();
	}
	/*********************post Walldialog****************************************/
	@Override
	public void postWallDialog(String message, String slogan, String description, String caption, String iconLink, String downloadLink,
			Runnable onStart, Runnable onError,
			Runnable onCancel, Runnable onComplete) {

		// message is not stored here, and the feed dialog does not read it.
		type = typePublishDialog;

		this.slogan= slogan;
		this.description=description;

		this.caption=caption;
		this.linkIcon=iconLink;
		this.linkDownload = downloadLink;
		initRunnable(onStart, onError, onCancel, onComplete);
		Session.openActiveSession(act, true, callback, FBPermission.PERMISSIONS_BASIC);

	}

	private void postWallDialog() {

		Bundle params = new Bundle();
		fillNameToBundle(params);
		fillCaptionToBundle(params);
		fillDescriptionToBundle(params);
		fillLinkToBundle(params);
		fillPictureToBundle(params);
		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(act, Session.getActiveSession(), params))
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {
					@Override
					public void onComplete(Bundle values, final FacebookException error) {
						if (error == null) {
							// When the story is posted, report success.
							final String postId = values.getString("post_id");
							// The dialog can close without an error and without a post id when the
							// user dismisses it, so that case counts as a cancel.
							if (postId != null) {

								FBMain.this.onComplete();

							} else {

								onCancel();

							}
						} else if (error instanceof FacebookOperationCanceledException) {

							onCancel();

						} else {

							// The toast is posted to the UI thread because this listener may not
							// run on it.
							act.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(act, error.getMessage(), Toast.LENGTH_LONG)
									.show();
								}
							});

							onError();

						}
					}
				})
				.build();
		feedDialog.show();		
	}

	/**
	 * Each fill helper adds its key only when the field is non-null, matching the keys used by the
	 * direct wall post.
	 */
	private void fillNameToBundle(Bundle params) {
		if (slogan != null)
			params.putString("name", slogan);

	}
	private void fillDescriptionToBundle(Bundle params) {
		if (description != null)
			params.putString("description", description);

	}
	private void fillCaptionToBundle(Bundle params) {
		if (caption != null)
			params.putString("caption", caption);
	}
	private void fillLinkToBundle(Bundle params) {
		if (linkDownload != null)
			params.putString("link", linkDownload);
	}
	private void fillPictureToBundle(Bundle params) {

		if (linkIcon != null)
			params.putString("picture", linkIcon);
	}
}
