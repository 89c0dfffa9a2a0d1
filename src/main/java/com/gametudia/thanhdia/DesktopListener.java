/*
 * Answers the game's platform calls on the desktop without any outside service. Storage and assets
 * come from libGDX, while payment, offer and social calls reply at once on the calling thread with
 * a fixed result. The social methods all go through complete, so their start and finish callbacks
 * both run before the method returns, and the error and cancel callbacks never run.
 */
package com.gametudia.thanhdia;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.jalrotra.fblib.interfaces.FBFriendsInterface;
import com.jalrotra.fblib.interfaces.FBUserInterface;

import engine.core.interfaces.AndroidListener;

/**
 * The desktop's part of AndroidListener. Preferences and the AssetManager are real, and exit ends
 * the program. Stand-ins: ads and the interstitial do nothing; Tapjoy answers error(); the payment
 * dialog answers onPaymentDeny (unpaid); the Facebook calls are a plain stand-in with no network
 * that completes each dialog: onStart, then onComplete, as the game passes them.
 */
public class DesktopListener implements AndroidListener {
	/**
	 * Name under which Gdx.app keeps this game's preferences on the desktop.
	 */
	public static final String CALRIDOR_PREFERENCES = "baovethanhdia-calridor";

	@Override
	public Preferences getCalridorPreference() {
		return Gdx.app.getPreferences(CALRIDOR_PREFERENCES);
	}

	@Override
	public AssetManager getAssetManager() {
		// Each call builds a new AssetManager, so two callers never share loaded assets.
		return new AssetManager();
	}

	@Override
	public void showConfirmExitDialog() {
		// Exits straight away, with no confirmation.
		Gdx.app.exit();
	}

	@Override
	public void sysShowPaymentDialog(OnPaymentListener paymentListener) {
		// Replies deny with SMS as the type and 0 as the value, before this method returns.
		paymentListener.onPaymentDeny(PaymentType.PAYMENT_TYPE_SMS, 0);
	}

	@Override
	public void showTapjoy(OnTabjoyListener onTabjoyListener) {
		onTabjoyListener.error();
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

	/**
	 * onStart always runs before onComplete, both on the caller's thread; a null callback throws
	 * NullPointerException.
	 */
	private void complete(Runnable onStart, Runnable onComplete) {
		onStart.run();
		onComplete.run();
	}

	@Override
	public void postWallDialog(String message, String slogan, String description, String caption, String iconLink,
			String downloadLink, Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		complete(onStart, onComplete);
	}

	@Override
	public void postToWall(String message, String slogan, String description, String caption, String iconLink,
			String downloadLink, Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		complete(onStart, onComplete);
	}

	@Override
	public void inviteFriends(String slogan, String iconLink, String downloadLink, Runnable onStart,
			Runnable onError, Runnable onCancel, Runnable onComplete) {
		complete(onStart, onComplete);
	}

	@Override
	public void connectToFace(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		complete(onStart, onComplete);
	}

	@Override
	public void login(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		complete(onStart, onComplete);
	}

	@Override
	public void logout(Runnable onStart, Runnable onError, Runnable onCancel, Runnable onComplete) {
		complete(onStart, onComplete);
	}

	@Override
	public boolean isLoggedin() {
		// Reports false whether or not login was called.
		return false;
	}

	@Override
	public void getFriendsUid(FBFriendsInterface friendsUid) {
		// The callback gets an empty list synchronously; its error() is not called.
		friendsUid.returnListFriendsUid(new ArrayList<String>());
	}

	@Override
	public ArrayList<String> getFriendsUid() {
		return new ArrayList<String>();
	}

	@Override
	public void getUserId(FBUserInterface userId) {
		userId.error();
	}

	@Override
	public String getCachedUserId() {
		// null: no user id is ever cached here.
		return null;
	}
}
