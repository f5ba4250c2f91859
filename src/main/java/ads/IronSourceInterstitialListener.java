/*
 * Listens to an IronSource interstitial for one series row: once ready, the ad is shown under the
 * placement name from the adapter's settings, and the media plays when it closes.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/** The IronSource interstitial before a series row plays: shown once ready, the media plays when it closes. */
public class IronSourceInterstitialListener implements InterstitialListener {
    public final EpisodeAdapter adapter;
    public final Media media;

    public IronSourceInterstitialListener(EpisodeAdapter adapter, Media media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onInterstitialAdReady() {
        // The placement is read from the current settings at show time, not when the listener is
        // built.
        IronSource.showInterstitial(adapter.settings.getSettings().getIronSourcePlacementName());
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {
        // Load and show failures start nothing, so the media plays only after an ad has closed.
        adapter.playMedia(media);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdClicked() {
    }
}
