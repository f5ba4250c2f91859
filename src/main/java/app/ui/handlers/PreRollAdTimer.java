/*
 * Countdown shown before an episode stream, driven by the ad controller. The first tick loads the
 * ad page into the dialog's web view, and the finish closes the dialog and loads the episode
 * stream. The outer object's webViewLoaded flag and countDownTimer field are shared state. Both
 * are reset at the end so another countdown can run.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;

import app.util.Constants;

public class PreRollAdTimer extends CountDownTimer {

    public final ViewerFragment.AdController owner;
    public final Dialog dialog;
    public final LatestEpisodes episodes;

    public PreRollAdTimer(ViewerFragment.AdController owner, long time, long milisecond, Dialog dialog,
                           LatestEpisodes episodes) {

        super(time, milisecond);

        this.owner = owner;
        this.dialog = dialog;
        this.episodes = episodes;

    }

    @Override
    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    public void onTick(long millisUntilFinished) {

        if (!owner.outer.webViewLoaded) {

            WebView wb = dialog.findViewById(R.id.webViewVideoBeforeAds);
            // JavaScript is enabled for the ad page, while the two settings below keep extra
            // windows and script-opened windows disabled.
            wb.getSettings().setJavaScriptEnabled(true);
            wb.setWebViewClient(new WebViewClient());
            WebSettings webSettings = wb.getSettings();
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            // The configured ad URL is used when it is non-null and non-empty; otherwise the base
            // URL plus "webview" is loaded.
            if (owner.outer.settingsManager.getSettings().getAdWebViewUrl() != null
                    && !owner.outer.settingsManager.getSettings().getAdWebViewUrl().isEmpty()) {
                wb.loadUrl(owner.outer.settingsManager.getSettings().getAdWebViewUrl());

            } else {

                wb.loadUrl(Constants.baseUrl + "webview");

            }

            owner.outer.webViewLoaded = true;

        }


    }


    @Override
    public void onFinish() {

        // The steps run in this order: dismiss the dialog, start loading the episode, clear the
        // flag, then cancel and drop the shared timer so it is not left running or reused.
        dialog.dismiss();
        owner.loadEpisodeStream(episodes);
        owner.outer.webViewLoaded = false;
        if (owner.outer.countDownTimer != null) {
            owner.outer.countDownTimer.cancel();
            owner.outer.countDownTimer = null;
        }

    }

}
