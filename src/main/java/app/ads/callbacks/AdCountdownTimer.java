/*
 * Countdown that runs while a pre-download ad dialog is shown on the movie details screen. On its
 * first tick it loads an ad page into the dialog's web view. On finish it closes the dialog and
 * opens the downloads dialog for the media. It shares two fields with the activity. isFinished
 * guards the one-time web view setup and is reset on finish, and countDownTimer is cancelled and
 * cleared when the countdown ends.
 */
package app.ads.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import app.util.Constants;

public class AdCountdownTimer extends CountDownTimer {
    public final MovieDetailsActivity activity;
    public final Dialog dialog;
    public final Media media;

    public AdCountdownTimer(MovieDetailsActivity activity, long millisInFuture, long countDownInterval, Dialog dialog, Media media) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.dialog = dialog;
        this.media = media;
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        int flag = MovieDetailsActivity.DEFAULT_FLAG;
        activity.showDownloadsDialog(media);
        // Resetting the flag lets a later countdown set up and load its web view again on its
        // first tick.
        activity.isFinished = false;
        // The null check covers a timer that was never stored or was already cleared. Dropping the
        // reference after cancel stops the same timer from being cancelled twice.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            activity.countDownTimer = null;
        }
    }

    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    @Override
    public void onTick(long l) {
        // The web view is set up only once per countdown
        if (!activity.isFinished) {
            WebView webview = dialog.findViewById(R.id.webViewVideoBeforeAds);
            webview.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps page navigation inside this web view instead of handing
            // links to another app.
            webview.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // New windows and script-opened windows are turned off, so the ad page stays in this
            // one view.
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            // A configured ad URL is used when it is non-null and non-empty. Otherwise the
            // fallback is Constants.baseUrl with "webview" appended.
            if (activity.appSettings.getSettings().getAdWebViewUrl() != null && !activity.appSettings.getSettings().getAdWebViewUrl().isEmpty()) {
                webview.loadUrl(activity.appSettings.getSettings().getAdWebViewUrl());
            } else {
                webview.loadUrl(Constants.baseUrl  + "webview");
            }
            activity.isFinished = true;
        }
    }
}
