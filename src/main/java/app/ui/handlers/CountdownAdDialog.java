/*
 * Drives a pre-roll ad shown in a dialog as a countdown. The first tick loads an ad page into the
 * dialog's web view and sets a shared adShowing flag on the owning screen. When the countdown ends
 * it closes the dialog, starts the media and resets that shared state.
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

public class CountdownAdDialog extends CountDownTimer {
	public final PlayChoiceObserver host;
	public final Dialog dialog;
	public final Media media;

	public CountdownAdDialog(
	PlayChoiceObserver host,
	long millisInFuture,
	long countDownInterval,
	Dialog dialog,
	Media media
	) {
		super(millisInFuture, countDownInterval);
		this.host = host;
		this.dialog = dialog;
		this.media = media;
	}

	@Override
	public void onFinish() {
		this.dialog.dismiss();
		this.host.owner.playMedia(this.media);
		this.host.owner.screen.adShowing = false;
		// The screen's stored timer reference is cancelled and nulled only when one is set.
		if (this.host.owner.screen.countDownTimer != null) {
			this.host.owner.screen.countDownTimer.cancel();
			this.host.owner.screen.countDownTimer = null;
		}
	}

	@Override
	@SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
	public void onTick(long millisUntilFinished) {
	// onTick runs every interval, but the shared flag limits page loading to the first tick while
	// the flag is false.
	if (!this.host.owner.screen.adShowing) {
		WebView webView = (WebView)this.dialog.findViewById(R.id.webViewVideoBeforeAds);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		WebSettings settings = webView.getSettings();
				settings.setJavaScriptEnabled(true);
				// Pop-up windows are turned off for the ad page, both through multiple-window
				// support and through script-opened windows.
				settings.setSupportMultipleWindows(false);
				settings.setJavaScriptCanOpenWindowsAutomatically(false);
			 	// A null or empty ad URL setting falls back to the "webview" page under
			 	// Constants.baseUrl.
			 	if (this.host.owner.screen.settingsProvider.getSettings().getAdsBeforeVideoUrl() != null && !this.host.owner.screen.settingsProvider.getSettings().getAdsBeforeVideoUrl().isEmpty()) {
            			    webView.loadUrl(this.host.owner.screen.settingsProvider.getSettings().getAdsBeforeVideoUrl());
            		 } else {
      			     	webView.loadUrl(Constants.baseUrl + "webview");
            		 }
            this.host.owner.screen.adShowing = true;
        }
    }
}
