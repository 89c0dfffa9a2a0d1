/*
 * Tests that NetworkAchievementAdapter sends one GET with the expected query and maps the server's
 * XML answer to the listener's success or failure call. setUp starts an HTTP server on a free
 * loopback port, points the adapter at it through a system property and routes AsyncTask work to a
 * paused executor. send() runs that work, which blocks on the server, then idles the main looper
 * so the result reaches the listener on the test thread. received holds what the server saw, calls
 * what the listener got.
 */
package vn.calridor.util.achievement.manager.network;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import vn.calridor.util.LibrarySettings;
import vn.calridor.util.httpclient.HttpEventListener;

@RunWith(RobolectricTestRunner.class)
public class NetworkAchievementAdapterTest {

	/** Query of sendAchievement(ctx, "user 1&2", 3, 4) with product id "game 42", URL-encoded. */
	private static final String SENT = "api_username=YOUR_API_USERNAME&api_password=YOUR_API_PASSWORD"
			+ "&device_type=1&product_id=game+42&user_id=user+1%262&title_type=3&title=4";

	private HttpServer server;
	/** Body the stand-in server answers; null: it closes the connection without an answer. */
	private volatile String reply;
	/**
	 * Written on the server's thread and read by the test, hence a copy-on-write list.
	 */
	private final List<String> received = new CopyOnWriteArrayList<String>();
	/**
	 * Only the listener appends here, on the test thread while the main looper idles, so a plain
	 * list serves.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final PausedExecutorService background = new PausedExecutorService();

	private final HttpEventListener listener = new HttpEventListener() {
		@Override
		public void onReceiveSuccess(int type, int code, String result) {
			calls.add("success " + type + " " + code + " " + result);
		}

		@Override
		public void onReceiveFailure(int type, int code, String error) {
			calls.add("failure " + type + " " + code + " " + error);
		}
	};

	@Before
	public void setUp() throws IOException {
		LibrarySettings.param = new LibrarySettings("calridor", "game 42");
		// Port 0 lets the system pick a free port, read back below for the URL.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/archive/achievement", exchange -> {
			// The raw query keeps its encoding, so it can be compared with SENT.
			received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery());
			// reply is read once into a local, as the test thread sets it.
			String body = reply;
			if (body != null) {
				byte[] bytes = body.getBytes(UTF_8);
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
			}
			// Closing with no headers sent leaves the client without a response.
			exchange.close();
		});
		server.start();
		System.setProperty(NetworkAchievementAdapter.URL_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort() + "/archive/achievement");
		// AsyncTask background work now waits in this executor until runAll.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void tearDown() {
		// System properties outlive the test, so all three are cleared for the next one.
		System.clearProperty(NetworkAchievementAdapter.URL_PROPERTY);
		System.clearProperty(NetworkAchievementAdapter.USERNAME_PROPERTY);
		System.clearProperty(NetworkAchievementAdapter.PASSWORD_PROPERTY);
		server.stop(0);
		background.shutdownNow();
	}

	private void send() {
		new NetworkAchievementAdapter(listener).sendAchievement(RuntimeEnvironment.getApplication(), "user 1&2", 3, 4);
		// runAll runs the request, which waits for the server; idling the main looper then
		// delivers the result to the listener.
		background.runAll();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void successTagReportsSuccess() {
		reply = "<data><success/></data>";
		send();
		assertEquals(Arrays.asList("GET " + SENT), received);
		// Success gives type 1, code 1 and the whole body.
		assertEquals(Arrays.asList("success 1 1 <data><success/></data>"), calls);
	}

	@Test
	public void apiAccountComesFromSettings() {
		System.setProperty(NetworkAchievementAdapter.USERNAME_PROPERTY, "game user");
		System.setProperty(NetworkAchievementAdapter.PASSWORD_PROPERTY, "secret");
		reply = "<data><success/></data>";
		send();
		// The settings replace the placeholders and are URL-encoded like the rest.
		assertEquals(Arrays.asList("GET " + SENT.replace("YOUR_API_USERNAME", "game+user").replace("YOUR_API_PASSWORD", "secret")), received);
	}

	@Test
	public void otherTagReportsFailureWithErrorText() {
		reply = "<?xml version=\"1.0\"?>\n<data>\n  <error>Unknown user</error>\n</data>";
		send();
		assertEquals(Arrays.asList("GET " + SENT), received);
		// A body without the success tag gives code 0 and the error element's text, its
		// surrounding whitespace gone.
		assertEquals(Arrays.asList("failure 1 0 Unknown user"), calls);
	}

	@Test
	public void noReplyReportsFailureMinusOne() {
		reply = null;
		send();
		assertEquals("GET " + SENT, received.get(0));
		// No answer at all gives code -1 and a null error.
		assertEquals(Arrays.asList("failure 1 -1 null"), calls);
	}
}
