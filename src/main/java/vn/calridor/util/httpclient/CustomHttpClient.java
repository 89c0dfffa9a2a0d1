/*
 * Collects name-value pairs, joins them URL-encoded into a query string, adds that query to the
 * base URL, runs the request over HttpURLConnection and returns the whole body decoded as UTF-8.
 * Pairs stay on the client between calls until clearParam empties them, so a reused client sends
 * old pairs unless it is cleared first. Each request opens its own connection and disconnects it
 * in a finally block, even when the status check throws.
 */
package vn.calridor.util.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Sends a request with URL-encoded parameters and returns the body of the answer. */
public class CustomHttpClient {

	public enum RequestMethod {
		GET
	}

	private static final int TIMEOUT_MS = 15000;

	private String mUrl;
	private final List<String[]> mParams = new ArrayList<String[]>();

	public CustomHttpClient(String url) {
		mUrl = url;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public void clearParam() {
		mParams.clear();
	}

	public void addParam(String name, String value) {
		mParams.add(new String[] { name, value });
	}

	/** @throws IOException when no answer comes or the server answers other than 200 OK */
	public String request(RequestMethod method) throws IOException {
		StringBuilder query = new StringBuilder();
		for (String[] param : mParams) {
			// Pairs keep insertion order and duplicate names are all sent. For example, (a, 1)
			// then (b, "x y") gives a=1&b=x+y, because URLEncoder writes a space as '+'.
			query.append(query.length() == 0 ? "" : "&")
					.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
					.append(URLEncoder.encode(param[1], "UTF-8"));
		}
		String url = mUrl;
		if (query.length() > 0) {
			// A base URL that already has a '?' gets the pairs after '&', so a second '?' is never
			// added; with no pairs the URL is used unchanged.
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(method.name());
			// Connecting and reading each wait at most 15 s before failing with an IOException.
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " from " + mUrl);
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Reads 4096-byte chunks until the end of the stream, so a body of any length is
				// collected before it is decoded.
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return new String(body.toByteArray(), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
