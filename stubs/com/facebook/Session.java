package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK 3.x Session (only what FBMain calls), a sign-in with no network:
 * the in-memory account is always signed in, so openActiveSession (re)opens at once (OPENING, then
 * OPENED) with the asked permissions, new publish permissions are granted at once
 * (OPENED_TOKEN_UPDATED), and a login result other than RESULT_OK closes the session
 * (CLOSED_LOGIN_FAILED) with the error named in its "error" extra. Each change goes to the
 * status callback.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}

	private static Session activeSession;
	private final List<String> permissions = new ArrayList<String>();
	/**
	 * Null until first opened; the SDK's Session starts out CREATED.
	 */
	private SessionState state;
	private StatusCallback callback;

	public static Session getActiveSession() {
		return activeSession;
	}

	/**
	 * activity and allowLoginUI are ignored here; the SDK's Session opens without a login screen
	 * only when a cached token exists.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback,
			List<String> permissions) {
		if (activeSession == null || activeSession.isClosed()) {
			activeSession = new Session();
		}
		Session session = activeSession;
		session.callback = callback;
		session.grant(permissions);
		session.change(SessionState.OPENING, null);
		session.change(SessionState.OPENED, null);
		return session;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			return false;
		}
		String error = data == null ? null : data.getStringExtra("error");
		change(SessionState.CLOSED_LOGIN_FAILED, error == null
				? new FacebookOperationCanceledException("Login canceled") : new FacebookException(error));
		return true;
	}

	public SessionState getState() {
		return state;
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		grant(request.permissions);
		change(SessionState.OPENED_TOKEN_UPDATED, null);
	}

	public void closeAndClearTokenInformation() {
		permissions.clear();
		change(SessionState.CLOSED, null);
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	private void grant(List<String> asked) {
		for (String permission : asked) {
			if (!permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
	}

	private void change(SessionState newState, Exception exception) {
		state = newState;
		if (callback != null) {
			callback.call(this, newState, exception);
		}
	}
}
