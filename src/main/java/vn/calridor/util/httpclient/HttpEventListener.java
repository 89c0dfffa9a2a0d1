package vn.calridor.util.httpclient;

/** Receives the answer of a request made in the background. */
public interface HttpEventListener {

	/** @param type request type, @param code 1, @param result body of the answer */
	void onReceiveSuccess(int type, int code, String result);

	/** @param type request type, @param code -1 when no answer came, 0 when the server refused, @param error the server's error text or null */
	void onReceiveFailure(int type, int code, String error);
}
