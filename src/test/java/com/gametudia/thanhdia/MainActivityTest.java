/*
 * Builds MainActivity through Robolectric's lifecycle before each test and calls its platform
 * hooks: exit confirmation, the payment dialog, wall posts, login, user id, friends, invites,
 * logout and a session error. Callbacks are Runnables from call() that append a name to calls, so
 * each test checks which callbacks ran and in what order. Dialogs may be posted to the main
 * looper, so the helpers idle the looper before reading the latest dialog and again after clicking
 * OK.
 */
package com.gametudia.thanhdia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.jalrotra.fblib.interfaces.FBFriendsInterface;
import com.jalrotra.fblib.interfaces.FBUserInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import engine.core.MyGame;
import engine.core.interfaces.AndroidListener.OnPaymentListener;
import engine.core.interfaces.AndroidListener.PaymentType;

/** The Android start under Robolectric, which hosts MainActivity as Android would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowAndroidGraphics.class)
public class MainActivityTest {

	/**
	 * The host's part: Robolectric has no EGL (and its javax EGLContext is loaded outside the
	 * sandbox, so EGLImpl cannot be shadowed), so this answers libGDX's EGL query for an OpenGL ES
	 * 2.0 display with yes. Nothing is drawn: the GL thread waits for a surface that never comes.
	 */
	@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	private MainActivity activity;
	/**
	 * A fresh test instance is made for each test, so this list starts empty every time.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void start() {
		// setup() takes the activity through create, start, resume and visible, so the game is
		// already running when a test begins.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Runnable call(final String name) {
		return () -> calls.add(name);
	}

	private AlertDialog shownDialog() {
		// Runs pending main-looper work so the dialog is shown before it is read; the assertion
		// fails the test if none is showing.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void clickOk(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the click posted, such as finishing the activity or calling the payment
		// listener.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void activityStartsTheGame() {
		assertFalse(activity.isFinishing());
		// During setup the activity sets itself as both the game's platform listener and libGDX's
		// Gdx.app.
		assertSame(activity, MyGame.androidListener);
		assertSame(activity, Gdx.app);
	}

	@Test
	public void exitAsksThenFinishesOnOk() {
		activity.showConfirmExitDialog();
		AlertDialog dialog = shownDialog();
		// Showing the dialog alone must not finish the activity; only OK does.
		assertFalse(activity.isFinishing());
		clickOk(dialog);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void paymentDialogAnswersUnpaid() {
		activity.sysShowPaymentDialog(new OnPaymentListener() {
			public void onPaymentSuccess(PaymentType type, int amount) {
				calls.add("paid");
			}

			public void onPaymentDeny(PaymentType type, int amount) {
				calls.add("deny");
			}

			public void onPaymentFailure(PaymentType type, int amount) {
				calls.add("failure");
			}
		});
		// OK on the payment dialog reports a denial; success and failure must not be called.
		clickOk(shownDialog());
		assertEquals(Arrays.asList("deny"), calls);
	}

	/** The game passes onStart, onError, onCancel, onComplete (MainMenuScreenGroup). */
	@Test
	public void postWallDialogRunsTheFeedDialogThenTheGameCallbacks() {
		activity.postWallDialog("message", "slogan", "description", "caption", "icon", "download", call("start"),
				call("error"), call("cancel"), call("complete"));
		// start comes before complete, and neither error nor cancel runs.
		assertEquals(Arrays.asList("start", "complete"), calls);
	}

	@Test
	public void loginGivesTheUserId() {
		activity.login(call("start"), call("error"), call("cancel"), call("complete"));
		activity.getUserId(new FBUserInterface() {
			public void returnIdUser(String idUser) {
				calls.add("id " + idUser);
			}

			public void error() {
				calls.add("id error");
			}
		});
		// login runs start and complete before it returns. getUserId then answers 1001 before it
		// returns too, so all three names are already in order.
		assertEquals(Arrays.asList("start", "complete", "id 1001"), calls);
		assertTrue(activity.isLoggedin());
	}

	@Test
	public void friendsUidsComeBack() {
		activity.getFriendsUid(new FBFriendsInterface() {
			public void returnListFriendsUid(ArrayList<String> friendsUid) {
				calls.addAll(friendsUid);
			}

			public void error() {
				calls.add("error");
			}
		});
		// Two friend ids arrive in order, with no login before them.
		assertEquals(Arrays.asList("1002", "1003"), calls);
	}

	@Test
	public void inviteThenLogout() {
		activity.inviteFriends("slogan", "icon", "download", call("start"), call("error"), call("cancel"),
				call("invited"));
		// No login ran in this test, yet the user is logged in after the invite.
		assertTrue(activity.isLoggedin());
		activity.logout(call("start"), call("error"), call("cancel"), call("logged out"));
		// Each call runs its own start and then its completion callback, with nothing in between.
		assertEquals(Arrays.asList("start", "invited", "start", "logged out"), calls);
		assertFalse(activity.isLoggedin());
	}

	@Test
	public void logoutForgetsTheAccount() {
		activity.login(call("start"), call("error"), call("cancel"), call("complete"));
		assertEquals("1001", activity.getCachedUserId());
		activity.logout(call("start"), call("error"), call("cancel"), call("logged out"));
		// After logout the cached id is cleared to empty and the friends list is empty rather than
		// null.
		assertEquals("", activity.getCachedUserId());
		assertTrue(activity.getFriendsUid().isEmpty());
	}

	@Test
	public void sessionErrorReachesDisplayDialog() {
		activity.login(call("start"), call("error"), call("cancel"), call("complete"));
		// Drops the login callbacks so only what the error causes is checked.
		calls.clear();
		// The activity reads the "error" extra of this result, and its text becomes the dialog
		// message checked below.
		activity.onActivityResult(64206, Activity.RESULT_CANCELED, new Intent().putExtra("error", "Session expired"));
		TextView message = shownDialog().findViewById(android.R.id.message);
		assertEquals("Session expired", message.getText().toString());
		// The pending login's error callback runs and cancel does not, even though the result code
		// is RESULT_CANCELED.
		assertEquals(Arrays.asList("error"), calls);
	}
}
