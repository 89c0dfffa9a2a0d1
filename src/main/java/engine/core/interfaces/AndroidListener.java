/*
 * Contract the game core uses to reach platform services. These are a preferences store, a payment
 * dialog that reports back through a listener, an exit confirmation, showing and hiding ads,
 * interstitials, an offer wall that reports earned amounts, and an asset manager. MyGame keeps the
 * implementation in a static field set by its constructor.
 */
package engine.core.interfaces;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.jalrotra.fblib.interfaces.IFaceAPI;

public interface AndroidListener extends IFaceAPI {
    public enum HighscoreSendType {
        TYPE_NETWORK, TYPE_SMS, WAP_CHARGING
    }

    public enum PaymentType {
        PAYMENT_TYPE_SMS, PAYMENT_TYPE_SCRATCH, PAYMENT_TYPE_COUPON, PAYMENT_WAP_CHARGING
    }

    public interface OnTabjoyListener {
        void earn(int amount);
        void error();
    }

    /**
     * Each callback receives the payment type and the amount for the outcome it reports.
     */
    public interface OnPaymentListener {
        void onPaymentSuccess(PaymentType paymentType, int amount);
        void onPaymentDeny(PaymentType paymentType, int amount);
        void onPaymentFailure(PaymentType paymentType, int amount);
    }

    /**
     * Callbacks for sending high scores; only the pre-send check and the success callback are told
     * the send type.
     */
    public interface OnHighScoreListener {
        public boolean onValidBeforeSendScore(HighscoreSendType type);// send score
        public void onSendScoreDeny();
        public void onSendScoreSuccess(HighscoreSendType type);
        public void onSendScoreFailure();
        public void onLogoutSuccess();
    }

    Preferences getCalridorPreference();

    void sysShowPaymentDialog(OnPaymentListener paymentListener);

    void showConfirmExitDialog();

    void onDisplayAd();

    void onDisableAd();

    void onShowInterstitial();

    void showTapjoy(OnTabjoyListener onTabjoyListener);

    AssetManager getAssetManager();

}
