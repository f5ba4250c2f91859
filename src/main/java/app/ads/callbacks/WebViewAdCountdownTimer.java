/*
 * Counts down while a dialog shows a web page, then closes the dialog and plays the media. The
 * activity's isFinished flag is shared state: onTick loads the page only while it is false and
 * then sets it, and onFinish clears it so the next timer loads the page again.
 */
package app.ads.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.Constants;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

public class WebViewAdCountdownTimer extends CountDownTimer {
    public final MovieDetailsActivity activity;
    public final Dialog dialog;
    public final Media media;

    @Override
    public void onFinish() {
        this.dialog.dismiss();
        this.activity.playMedia(this.media);
        MovieDetailsActivity movieDetailsActivity = this.activity;
        movieDetailsActivity.isFinished = false;
        // Cancels and clears the timer stored on the activity so the screen no longer holds it.
        if (movieDetailsActivity.countDownTimer != null) {
            movieDetailsActivity.countDownTimer.cancel();
            this.activity.countDownTimer = null;
        }
    }

    public WebViewAdCountdownTimer(MovieDetailsActivity movieDetailsActivity, long j, long j2, Dialog dialog2, Media media2) {
        super(j, j2);
        this.activity = movieDetailsActivity;
        this.dialog = dialog2;
        this.media = media2;
    }

    @Override
    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    public void onTick(long j) {
        // Only a tick with the flag clear sets up and loads the WebView; for example, with a
        // ten-second timer ticking each second, the first tick loads and the rest do nothing.
        if (!this.activity.isFinished) {
            WebView webView = this.dialog.findViewById(R.id.webViewVideoBeforeAds);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            WebSettings settings = webView.getSettings();
            settings.setSupportMultipleWindows(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
            // A null or empty configured URL falls back to the base URL followed by webview.
            if (this.activity.appSettings.getConfig().getWebViewUrl() == null || this.activity.appSettings.getConfig().getWebViewUrl().isEmpty()) {
                webView.loadUrl(Constants.baseUrl + "webview");
            } else {
                webView.loadUrl(this.activity.appSettings.getConfig().getWebViewUrl());
            }
            this.activity.isFinished = true;
        }
    }
}
