/*
 * Resets the episode adapter's interstitial slot when a full-screen ad closes or cannot be shown,
 * reaching the adapter through the task's controller field.
 */
package app.listeners2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final EpisodeAdapter.InterstitialAdTask host;

    public InterstitialFullScreenCallback(EpisodeAdapter.InterstitialAdTask host){
        this.host = host;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        EpisodeAdapter controller = this.host.controller;
        // After a dismissal the ad is cleared and another one is loaded at once; a failure to show
        // only clears it, with no reload.
        controller.interstitialAd = null;
        controller.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        this.host.controller.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() { }
}
