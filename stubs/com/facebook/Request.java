package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK 3.x Request (only what FBMain calls): no network, it answers at
 * once from a small in-memory account. "me" gives the user (id 1001), "/fql" gives one row per
 * friend (uid2 1002 and 1003), a POST (e.g. "me/feed") gives the new post's id. On a session that
 * is not open it answers an error.
 */
public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	static final String USER_ID = "1001";
	private static final String[] FRIEND_UIDS = { "1002", "1003" };
	private static int posts;

	private final Session session;
	private final String graphPath;
	private final HttpMethod method;
	private final Callback callback;

	/**
	 * parameters is ignored here.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.method = httpMethod;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(Response response) {
				callback.onCompleted((GraphUser) response.getGraphObject(), response);
			}
		});
	}

	/**
	 * Runs each request on its own; the SDK sends them as one batch.
	 */
	public static void executeBatchAsync(Request... requests) {
		for (Request request : requests) {
			request.executeAsync();
		}
	}

	/**
	 * Calls back before it returns, with nothing sent; the SDK's executeAsync returns a
	 * RequestAsyncTask and calls back later.
	 */
	public void executeAsync() {
		if (callback != null) {
			callback.onCompleted(answer());
		}
	}

	private Response answer() {
		if (session == null || !session.isOpened()) {
			return new Response(null, new FacebookRequestError());
		}
		try {
			if (graphPath.equals("me")) {
				return new Response(new GraphUser(new JSONObject().put("id", USER_ID)), null);
			}
			if (graphPath.equals("/fql")) {
				JSONArray rows = new JSONArray();
				for (String uid : FRIEND_UIDS) {
					rows.put(new JSONObject().put("uid2", uid));
				}
				return new Response(new GraphObject(new JSONObject().put("data", rows)), null);
			}
			if (method == HttpMethod.POST) {
				return new Response(new GraphObject(new JSONObject().put("id", USER_ID + "_" + (++posts))), null);
			}
		} catch (JSONException e) {
			throw new FacebookException(e.getMessage());
		}
		return new Response(null, new FacebookRequestError());
	}
}
