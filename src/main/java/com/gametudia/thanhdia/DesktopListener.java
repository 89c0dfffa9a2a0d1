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
 * that completes each dialog: onSuccess, then onFinish, as the game passes them.
 */
public class DesktopListener implements AndroidListener {
	public static final String CALRIDOR_PREFERENCES = "baovethanhdia-calridor";

	@Override
	public Preferences getCalridorPreference() {
		return Gdx.app.getPreferences(CALRIDOR_PREFERENCES);
	}

	@Override
	public AssetManager getAssetManager() {
		return new AssetManager();
	}

	@Override
	public void showConfirmExitDialog() {
		Gdx.app.exit();
	}

	@Override
	public void sysShowPaymentDialog(OnPaymentListener paymentListener) {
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

	private void complete(Runnable onSuccess, Runnable onFinish) {
		onSuccess.run();
		onFinish.run();
	}

	@Override
	public void postWallDialog(String name, String caption, String description, String link, String picture,
			String actionName, Runnable onSuccess, Runnable onCancel, Runnable onError, Runnable onFinish) {
		complete(onSuccess, onFinish);
	}

	@Override
	public void postToWall(String name, String caption, String description, String link, String picture,
			String actionName, Runnable onSuccess, Runnable onCancel, Runnable onError, Runnable onFinish) {
		complete(onSuccess, onFinish);
	}

	@Override
	public void inviteFriends(String title, String message, String payAppUuid, Runnable onSuccess,
			Runnable onCancel, Runnable onError, Runnable onFinish) {
		complete(onSuccess, onFinish);
	}

	@Override
	public void connectToFace(Runnable onSuccess, Runnable onCancel, Runnable onError, Runnable onFinish) {
		complete(onSuccess, onFinish);
	}

	@Override
	public void login(Runnable onSuccess, Runnable onCancel, Runnable onError, Runnable onFinish) {
		complete(onSuccess, onFinish);
	}

	@Override
	public void logout(Runnable onSuccess, Runnable onCancel, Runnable onError, Runnable onFinish) {
		complete(onSuccess, onFinish);
	}

	@Override
	public boolean isLoggedin() {
		return false;
	}

	@Override
	public void getFriendsUid(FBFriendsInterface friendsUid) {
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
		return null;
	}
}
