/*
 * Runs the game on Android with the activity itself as the game's platform listener. Social calls
 * are passed unchanged to one FBMain made in onCreate, which also gets every activity result. Exit
 * and payment are shown as dialogs on the UI thread, since the game calls in from its own render
 * thread. Storage and assets come from libGDX, while the ad methods do nothing and showTapjoy
 * replies with error() at once.
 */
package com.gametudia.thanhdia;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jalrotra.fblib.FBMain;
import com.jalrotra.fblib.interfaces.FBFriendsInterface;
import com.jalrotra.fblib.interfaces.FBUserInterface;

import java.util.ArrayList;

import core.BaoVeThanhDia;
import engine.core.interfaces.AndroidListener;

/**
 * Android start of the game. Facebook calls go to FBMain (whose SDK is the stand-in in stubs/).
 * Stand-ins: ads and the interstitial do nothing, Tapjoy answers error(), and the payment dialog
 * only answers unpaid (onPaymentDeny), as there is no payment service.
 */
public class MainActivity extends AndroidApplication implements AndroidListener {
	/**
	 * Set in onCreate and used by every social method, so each of those needs onCreate to have run
	 * first.
	 */
	private FBMain fbMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made before initialize hands this activity to the game, so fbMain is set before the game
		// can reach any listener method.
		fbMain = new FBMain(this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new BaoVeThanhDia(this), config);
	}

	/** FBMain needs the result of the Facebook login screen. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after the superclass so libGDX sees the result first; every request code is passed
		// on unfiltered.
		fbMain.onActivityResult(this, requestCode, resultCode, data);
	}

	/** Shows a message with an OK button; FBMain calls it with session errors. */
	public void displayDialog(final String message) {
		// Builds the dialog on the UI thread, as Android requires for views; the null listener on
		// OK just closes it.
		runOnUiThread(() -> new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", null).show());
	}

	@Override
	public void showConfirmExitDialog() {
		// OK finishes the activity; Cancel only closes the dialog, and the game goes on.
		runOnUiThread(() -> new AlertDialog.Builder(this).setMessage("Exit the game?")
				.setPositiveButton("OK", (dialog, which) -> finish()).setNegativeButton("Cancel", null).show());
	}

	/** Every way out of the dialog answers unpaid. */
	@Override
	public void sysShowPaymentDialog(final OnPaymentListener paymentListener) {
		// The dismiss listener fires however the dialog closes (OK, back key or a touch outside),
		// so onPaymentDeny runs once for each dialog shown, on the UI thread rather than the
		// game's thread.
		runOnUiThread(() -> new AlertDialog.Builder(this).setMessage("Payment is not available.")
				.setPositiveButton("OK", null)
				.setOnDismissListener(dialog -> paymentListener.onPaymentDeny(PaymentType.PAYMENT_TYPE_SMS, 0))
				.show());
	}

	@Override
	public Preferences getCalridorPreference() {
		// Stored under calridor, a different name from the desktop's, so the two platforms keep
		// separate preference files.
		return getPreferences("calridor");
	}

	@Override
	public AssetManager getAssetManager() {
		// A new AssetManager on each call; callers don't share one.
		return new AssetManager();
	}

	@Override
	public void onDisplayAd() {
	}

	@Override
	public void onDisableAd() {
	}

	@Override
	public void onShowInterstitial() {
	}

	@Override
	public void showTapjoy(OnTabjoyListener onTabjoyListener) {
		onTabjoyListener.error();
	}

	@Override
	public void postWallDialog(String message, String slogan, String description, String caption, String iconLink,
			String downloadLink, Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		// This and the social methods below pass their arguments and callbacks to fbMain exactly
		// as they are.
		fbMain.postWallDialog(message, slogan, description, caption, iconLink, downloadLink, onStart, onError,
				onCancel, onComplete);
	}

	@Override
	public void postToWall(String message, String slogan, String description, String caption, String iconLink,
			String downloadLink, Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		fbMain.postToWall(message, slogan, description, caption, iconLink, downloadLink, onStart, onError, onCancel,
				onComplete);
	}

	@Override
	public void inviteFriends(String slogan, String iconLink, String downloadLink, Runnable onStart, Runnable onError,
			Runnable onCancel, Runnable onComplete) {
		fbMain.inviteFriends(slogan, iconLink, downloadLink, onStart, onError, onCancel, onComplete);
	}

	@Override
	public void connectToFace(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		fbMain.connectToFace(onStart, onError, onCancel, onComplete);
	}

	@Override
	public boolean isLoggedin() {
		return fbMain.isLoggedin();
	}

	@Override
	public void getFriendsUid(FBFriendsInterface friendsInterface) {
		fbMain.getFriendsUid(friendsInterface);
	}

	@Override
	public ArrayList<String> getFriendsUid() {
		return fbMain.getFriendsUid();
	}

	@Override
	public void getUserId(FBUserInterface userInterface) {
		fbMain.getUserId(userInterface);
	}

	@Override
	public String getCachedUserId() {
		return fbMain.getCachedUserId();
	}

	@Override
	public void login(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		fbMain.login(onStart, onError, onCancel, onComplete);
	}

	@Override
	public void logout(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		fbMain.logout(onStart, onError, onCancel, onComplete);
	}
}
