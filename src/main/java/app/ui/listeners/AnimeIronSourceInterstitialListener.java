/*
 * Shows an IronSource interstitial as soon as the SDK reports one loaded. The placement name is
 * read from the activity's settings manager at that moment. All other callbacks are empty, so a
 * failed load, a failed show, a click or a close does nothing here and nothing is retried.
 */
package app.ui.listeners;

import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class AnimeIronSourceInterstitialListener implements InterstitialListener {
    /**
     * Read only for its settings manager, and kept for as long as this listener lives.
     */
    public final AnimeDetailsActivity activity;

    public AnimeIronSourceInterstitialListener(AnimeDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the interstitial ad as soon as it is ready.
     */
    @Override
    public void onInterstitialAdReady() {
        IronSource.showInterstitial(activity.settingsManager.getSettings().getIronsourceInterstitialPlacementName());
    }

    /**
     * A failed load is dropped, so no interstitial is shown for that request.
     */
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {

    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onInterstitialAdClicked() {

    }
}
