/*
 * Countdown over a dialog that shows a web page before the video, then starts playback. The first
 * onTick loads the settings' video-before-ads url into the dialog's WebView and sets the shared
 * webViewLoaded flag. onFinish dismisses the dialog and calls playAfterAd with the stored History.
 * It then resets the flag and clears the timer kept on owner.events.
 */
package app.playback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;

import app.playback.AdEvents.AdEventDetails;

public class WebViewCountdownTimer extends CountDownTimer {

    public final AdEventDetails owner;
    public final Dialog dialog;
    public final History history;

    public WebViewCountdownTimer(AdEventDetails owner, long startTime, long interval, Dialog dialog, History history) {
        super(startTime, interval);
        this.owner = owner;
        this.dialog = dialog;
        this.history = history;
    }

    @Override
    public void onFinish() {
        // The dialog is dismissed before playback starts, so the player is not opened under it.
        dialog.dismiss();
        owner.playAfterAd(history);
        // Resetting the shared flag lets the next countdown load the page again.
        owner.events.webViewLoaded = false;

        // The null check covers a timer that was never stored or has already been cleared.
        if (owner.events.countDownTimer != null) {
            owner.events.countDownTimer.cancel();
            owner.events.countDownTimer = null;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // The page is loaded only once, on the first tick
        if (!owner.events.webViewLoaded) {
            WebView webViewVideoBeforeAds = this.dialog.findViewById(R.id.webViewVideoBeforeAds);
            webViewVideoBeforeAds.getSettings().setJavaScriptEnabled(true);
            // With a plain WebViewClient set, navigation stays in this WebView instead of opening
            // a browser. New windows and automatic window opening are also turned off below.
            webViewVideoBeforeAds.setWebViewClient(new WebViewClient());

            WebSettings settings = webViewVideoBeforeAds.getSettings();
            settings.setSupportMultipleWindows(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
            webViewVideoBeforeAds.loadUrl(owner.events.settingsManager.getSettings().getVideoBeforeAdsUrl());
            // Set after loadUrl, so every later tick of this countdown skips the setup.
            owner.events.webViewLoaded = true;
        }
    }
}
