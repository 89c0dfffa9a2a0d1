package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

/**
 * Stand-in for the Facebook SDK 3.x WebDialog (only what FBMain calls): no web page; show()
 * completes at once as if the user sent it. A feed dialog answers a "post_id", a requests dialog a
 * "request" id; on a session that is not open it answers an error.
 */
public class WebDialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class Builder {
		private final Session session;
		private final String idKey;
		private OnCompleteListener listener;

		Builder(Session session, String idKey) {
			this.session = session;
			this.idKey = idKey;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(this);
		}
	}

	public static class FeedDialogBuilder extends Builder {
		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			super(session, "post_id");
		}
	}

	public static class RequestsDialogBuilder extends Builder {
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			super(session, "request");
		}
	}

	private static int sent;
	private final Builder builder;

	private WebDialog(Builder builder) {
		this.builder = builder;
	}

	/**
	 * Calls back before it returns, with no page shown and the builder's parameters ignored; the
	 * SDK's WebDialog calls back only once the user closes it.
	 */
	public void show() {
		if (builder.listener == null) {
			return;
		}
		if (builder.session == null || !builder.session.isOpened()) {
			builder.listener.onComplete(new Bundle(), new FacebookException("Session is not open"));
			return;
		}
		Bundle values = new Bundle();
		values.putString(builder.idKey, String.valueOf(++sent));
		builder.listener.onComplete(values, null);
	}
}
