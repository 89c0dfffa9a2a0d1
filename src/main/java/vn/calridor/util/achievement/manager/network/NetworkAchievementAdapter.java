/*
 * Sends one achievement record to a remote server through a request task and reports the outcome
 * to an HttpEventListener. sendAchievement builds a fresh client with account, product and title
 * parameters, then starts a RequestTask. The task fetches in the background, parses the XML reply,
 * and posts code -1 (no reply), 0 (server error text) or 1 (raw reply) to mHandler, which passes
 * it to the listener together with mType. mType and mstrError are instance state that every send
 * overwrites.
 */
package vn.calridor.util.achievement.manager.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import vn.calridor.util.LibrarySettings;
import vn.calridor.util.httpclient.CustomHttpClient;
import vn.calridor.util.httpclient.HttpEventListener;

public class NetworkAchievementAdapter {

	/** System property that names the achievement server; its default is the maker's URL. */
	public static final String URL_PROPERTY = "calridor.achievement.url";
	/** System properties that hold the API account sent with each achievement. */
	public static final String USERNAME_PROPERTY = "calridor.achievement.username";
	public static final String PASSWORD_PROPERTY = "calridor.achievement.password";

	private Context mContext;
	HttpEventListener eventListener;
	CustomHttpClient httpClient;
	int mType;
	String mstrError;
	public NetworkAchievementAdapter(HttpEventListener listener) {
		this.eventListener = listener;
		// This client carries no parameters, so calling execute before sendAchievement sends a
		// request without them.
		httpClient = new CustomHttpClient(System.getProperty(URL_PROPERTY, "https://social.service.example/archive/achievement"));
		mContext = null;
		mstrError = null;
	}
	private class RequestTask extends AsyncTask<String, Void, String> {
		/** The client of the send that started this task; a later send makes its own. */
		private final CustomHttpClient client = httpClient;

		protected String doInBackground(String... params) {
			String result = null;
			try {
				// An exception leaves result null, which onPostExecute reports as code -1.
				result = client.request(CustomHttpClient.RequestMethod.GET);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		protected void onPostExecute(String result) {
			if (result == null) {
				mHandler.sendEmptyMessage(-1);
			} else {
				boolean isSuccess = false;
				try {
					isSuccess = getResultFromXml(result);
				} catch (XmlPullParserException e) {
					// parse errors are reported as a failure below
				} catch (IOException e) {
					// read errors are reported as a failure below
				}
				if (isSuccess) {					
					switch (mType) {
					default:
						// On success the listener gets the whole reply text, not a parsed part of
						// it.
						Message msg = mHandler.obtainMessage(1, result); 
						mHandler.sendMessage(msg);
						break;
					}
				} else {
					// mstrError holds the text of the first non-success tag under data, or null if
					// there was no data tag or parsing failed.
					Message msg = mHandler.obtainMessage(0, mstrError);
					mHandler.sendMessage(msg);
				}
			}
		}
	}

	/**
	 * Messages go to a null listener and are dropped; the codes match those posted by
	 * onPostExecute.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				if (eventListener != null) {
					eventListener.onReceiveFailure(mType, -1, null);
				}
				break; 
			case 0:
				if (eventListener != null) {
					eventListener.onReceiveFailure(mType, 0, (String)msg.obj);
				}
				break;
			case 1:
				if (eventListener != null) {
					eventListener.onReceiveSuccess(mType, 1, (String)msg.obj);
				}
				break;
			}
		}
	};

	/**
	 * Call this on the main thread, because starting an AsyncTask requires it; titleType and title
	 * are sent as decimal strings.
	 */
	public void sendAchievement(Context pContext, String userId, int titleType, int title) {
		mContext = pContext;
		httpClient = new CustomHttpClient(System.getProperty(URL_PROPERTY, "https://social.service.example/archive/achievement"));
		httpClient.addParam("api_username", System.getProperty(USERNAME_PROPERTY, "YOUR_API_USERNAME"));
		httpClient.addParam("api_password", System.getProperty(PASSWORD_PROPERTY, "YOUR_API_PASSWORD"));
		httpClient.addParam("device_type", "1");
		httpClient.addParam("product_id", LibrarySettings.param.getItemProductID());
		httpClient.addParam("user_id", userId);
		httpClient.addParam("title_type", String.valueOf(titleType));
		httpClient.addParam("title", String.valueOf(title));
		mType = 1;
		mstrError = null;
		execute();
	}
	
	public void execute() {
		new RequestTask().execute();
	}
	/**
	 * Finds the first data start tag, then lets the first start tag after it decide the result.
	 * For example, data containing success returns true, and data containing error with text "bad
	 * id" returns false with mstrError set to "bad id".
	 */
	public boolean getResultFromXml(String vXml) throws XmlPullParserException, IOException {
		boolean _result = false;
		XmlPullParserFactory vFactory = XmlPullParserFactory.newInstance();
		vFactory.setNamespaceAware(false);
		XmlPullParser vParser = vFactory.newPullParser();
		vParser.setInput(new StringReader(vXml));
		int parserEvent = vParser.next();

		// Lap qua tung thanh phan cua file
		while (parserEvent != XmlPullParser.END_DOCUMENT) {
			if (parserEvent == XmlPullParser.START_TAG) {
				String sTag = vParser.getName();
				if ("data".equals(sTag)) {
					_result = true;
					// Moving past data keeps the second loop from reading data itself as its first
					// child.
					parserEvent = vParser.next();
					break;
				}
				parserEvent = vParser.next();
			} else {
				parserEvent = vParser.next();
			}
		}
		
		// the first child tag of <data> tells whether the request succeeded
		while (_result) {
			if (parserEvent == XmlPullParser.START_TAG) {
				String sTag = vParser.getName();
				if ("success".equals(sTag)) {
					_result = true;
				}
				else {
					_result = false;
					// Error text is kept only if it comes right after the tag; whitespace or a
					// nested tag leaves mstrError null.
					int evType = vParser.next();
					if (evType == XmlPullParser.TEXT) {
						mstrError = vParser.getText();
					}
				}
				break;
			} else if (parserEvent == XmlPullParser.END_DOCUMENT) {
				// With no child start tag the result is false, which also ends the loop.
				_result = false;
			} else {
				parserEvent = vParser.next();
			}
		}
		return _result;
	}

	
	
	
}
