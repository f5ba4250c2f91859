/*
 * Shows short toasts for a few situations: no playable stream, premium-only content, a failed
 * request, Wi-Fi-only streaming and a missing trailer. Each situation has one method that holds
 * its text, and every alias forwards to that method, so editing the text there changes it for all
 * aliases. showMessage(Context, String) is the single place where a toast is made.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages shown to the user as toasts. Callers reach each message under several names;
 * the extra names delegate to one method per message.
 */
public final class MessageHelper {

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private MessageHelper() {
    }

    /**
     * Call on a thread with a Looper, normally the main thread, since Toast needs one.
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        showMessage(context, message);
    }

    // the title has no playable link
    public static void showNoLinks(Context context) {
        showMessage(context, "No stream is available for this title yet");
    }

    public static void showNoStreamAvailable(Context context) {
        showNoLinks(context);
    }

    public static void showNoStreamsMessage(Context context) {
        showNoLinks(context);
    }

    public static void showEmpty(Context context) {
        showNoLinks(context);
    }

    public static void showUnavailable(Context context) {
        showNoLinks(context);
    }

    public static void showUnavailableMessage(Context context) {
        showNoLinks(context);
    }

    public static void showWarning(Context context) {
        showNoLinks(context);
    }

    /**
     * This one-argument overload shows the no-stream text, not a message of the caller's choosing;
     * the two-argument form takes the text.
     */
    public static void showMessage(Context context) {
        showNoLinks(context);
    }

    // the title is for subscribers only
    public static void showPremiumOnly(Context context) {
        showMessage(context, "This content is for premium members only");
    }

    public static void showPremiumRequired(Context context) {
        showPremiumOnly(context);
    }

    public static void showPremiumMessage(Context context) {
        showPremiumOnly(context);
    }

    public static void showPremiumDialog(Context context) {
        showPremiumOnly(context);
    }

    public static void showSubscribeDialog(Context context) {
        showPremiumOnly(context);
    }

    public static void promptSubscribe(Context context) {
        showPremiumOnly(context);
    }

    /**
     * Despite its name, showNotice shows the premium-only text.
     */
    public static void showNotice(Context context) {
        showPremiumOnly(context);
    }

    // a request failed
    public static void showError(Context context) {
        showMessage(context, "Something went wrong, please try again");
    }

    public static void showErrorMessage(Context context) {
        showError(context);
    }

    public static void showRetry(Context context) {
        showError(context);
    }

    /**
     * Payment, login and ad failures all share the generic retry text.
     */
    public static void showPaymentError(Context context) {
        showError(context);
    }

    public static void showLoginError(Context context) {
        showError(context);
    }

    public static void handleAdFailure(Context context) {
        showError(context);
    }

    // playback is limited to Wi-Fi in the settings
    public static void showWifiWarning(Context context) {
        showMessage(context, "Streaming is limited to Wi-Fi in the settings");
    }

    public static void showWifiRequired(Context context) {
        showWifiWarning(context);
    }

    /**
     * showInfo shows the Wi-Fi text.
     */
    public static void showInfo(Context context) {
        showWifiWarning(context);
    }

    public static void showNoTrailerMessage(Context context) {
        showMessage(context, "No trailer is available for this title");
    }

    public static void promptLogin(Context context) {
        // Goes through showNoStreamAvailable, so its toast is the no-stream text.
        showNoStreamAvailable(context);
    }
}
