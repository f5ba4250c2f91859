/*
 * Countdown shown before a movie stream. During the countdown the ad web view in the dialog is set
 * up and loaded once, and when it ends the dialog closes and the media stream loads through the
 * observer's owner. The one-time load is guarded by the webViewLoaded flag on the shared outer
 * object. onFinish resets that flag so the next countdown loads the page again.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;

import app.util.Constants;

public class MovieAdTimer extends CountDownTimer {

    public final MediaLoadObserver observer;
    public final Dialog dialog;
    public final Media media;

    public MovieAdTimer(MediaLoadObserver observer, long time, long milisecond, Dialog dialog,
                        Media media) {

        super(time, milisecond);

        this.observer = observer;
        this.dialog = dialog;
        this.media = media;

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {

        // Ticks repeat once per interval, for example about ten ticks for a 10000 ms countdown at
        // 1000 ms. The flag makes only the first tick load the page.
        if (!observer.owner.outer.webViewLoaded) {

            WebView wb = dialog.findViewById(R.id.webViewVideoBeforeAds);
            wb.setWebViewClient(new WebViewClient());
            WebSettings webSettings = wb.getSettings();
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            // The configured ad URL is used only when it is non-null and non-empty; otherwise the
            // base URL plus "webview" is loaded.
            if (observer.owner.outer.settingsManager.getSettings().getAdWebViewUrl() != null
                    && !observer.owner.outer.settingsManager.getSettings().getAdWebViewUrl().isEmpty()) {
                wb.loadUrl(observer.owner.outer.settingsManager.getSettings().getAdWebViewUrl());

            } else {

                wb.loadUrl(Constants.baseUrl + "webview");

            }

            observer.owner.outer.webViewLoaded = true;

        }


    }


    @Override
    public void onFinish() {
        dialog.dismiss();

        // Stream loading starts after the dialog is dismissed. The flag and the shared timer
        // reference are then cleared, so a later countdown starts fresh.
        observer.owner.loadMediaStream(media);

        observer.owner.outer.webViewLoaded = false;
        if (observer.owner.outer.countDownTimer != null) {
            observer.owner.outer.countDownTimer.cancel();
            observer.owner.outer.countDownTimer = null;
        }

    }

}
