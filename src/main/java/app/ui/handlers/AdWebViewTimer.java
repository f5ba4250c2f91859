/*
 * Counts down while an ad page is shown in a dialog's WebView, then hands the media over to the
 * details screen. The WebView page is loaded on the first tick that finds the adapter's loading
 * flag false, and that tick sets the flag. On finish the dialog is dismissed, the media is loaded,
 * the flag is reset and the adapter's stored timer is cancelled and cleared. The adapter reached
 * through adHost.details holds this shared state: its loading flag, its timer and its settings.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.Constants;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;

public class AdWebViewTimer extends CountDownTimer {
    public final AdHost adHost;
    public final Dialog dialog;
    public final Media media;

    @Override
    public void onFinish() {
        this.dialog.dismiss();
        this.adHost.details.loadMedia(this.media);
        MediaAdapter mediaAdapter = this.adHost.details.adapter;
        // Resetting the flag lets the next timer's first tick load the WebView again.
        mediaAdapter.loading = false;
        CountDownTimer countDownTimer = mediaAdapter.timer;
        // The adapter may keep a reference to a running timer, possibly this one; it is cancelled
        // and dropped so it cannot fire again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.adHost.details.adapter.timer = null;
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onTick(long millisUntilFinished) {
        // onTick runs every countDownInterval, so the flag keeps the page from being reloaded on
        // each tick of the same countdown.
        if (!this.adHost.details.adapter.loading) {
            WebView webView = (WebView) this.dialog.findViewById(R.id.webViewVideoBeforeAds);
            webView.setWebViewClient(new WebViewClient());
            WebSettings settings = webView.getSettings();
            settings.setSupportMultipleWindows(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
            // A null or empty configured ad URL falls back to Constants.baseUrl followed by
            // "webview".
            if (this.adHost.details.adapter.settings.getConfig().getAdUrl() == null || this.adHost.details.adapter.settings.getConfig().getAdUrl().isEmpty()) {
                webView.loadUrl(Constants.baseUrl + "webview");
            } else {
                webView.loadUrl(this.adHost.details.adapter.settings.getConfig().getAdUrl());
            }
            this.adHost.details.adapter.loading = true;
        }
    }

    public AdWebViewTimer(AdHost adHost, long millisInFuture, long countDownInterval, Dialog dialog, Media media) {
        super(millisInFuture, countDownInterval);
        this.adHost = adHost;
        this.dialog = dialog;
        this.media = media;
    }
}
