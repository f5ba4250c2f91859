package app.ui.handlers;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;

import app.util.Constants;

/**
 * The web-view countdown before a latest episode plays: the ad page shows in the dialog while it
 * runs; when it ends, the dialog closes and the episode's link at position plays.
 */
public class EpisodeCountDownTimer extends CountDownTimer {
    public final ViewerFragment.AdController controller;
    public final Dialog dialog;
    public final LatestEpisodes episode;
    public final int position;

    public EpisodeCountDownTimer(ViewerFragment.AdController controller, long millisInFuture, long countDownInterval,
                                 Dialog dialog, LatestEpisodes episode, int position) {
        super(millisInFuture, countDownInterval);
        this.controller = controller;
        this.dialog = dialog;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The page loads once, on the first tick; onFinish clears the flag.
        if (!controller.viewer.webViewLoaded) {
            WebView webView = (WebView) dialog.findViewById(R.id.webViewVideoBeforeAds);
            webView.setWebViewClient(new WebViewClient());
            WebSettings settings = webView.getSettings();
            settings.setSupportMultipleWindows(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
            String adUrl = controller.viewer.settings.getConfig().getAdUrl();
            webView.loadUrl(adUrl == null || adUrl.isEmpty() ? Constants.baseUrl + "webview" : adUrl);
            controller.viewer.webViewLoaded = true;
        }
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        controller.playEpisode(episode, position);
        controller.viewer.webViewLoaded = false;
        if (controller.viewer.countDownTimer != null) {
            controller.viewer.countDownTimer.cancel();
            controller.viewer.countDownTimer = null;
        }
    }
}
