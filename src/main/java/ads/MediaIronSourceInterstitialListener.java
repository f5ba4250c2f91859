/*
 * IronSource interstitial listener for one media tap. When an interstitial is ready it is shown at
 * the placement from settings, and when it closes the media is played through
 * MediaAdapter.playMedia. Load and show failures do nothing, so in those cases the media is not
 * played by this listener.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class MediaIronSourceInterstitialListener implements InterstitialListener {
    public final MediaAdapter parent;
    public final Media media;

    public MediaIronSourceInterstitialListener(MediaAdapter parent, Media media) {
        this.parent = parent;
        this.media = media;

    }

    @Override
    public void onInterstitialAdReady() {
        // The ad is shown as soon as it is ready, so any completed load leads straight to a show.
        IronSource.showInterstitial(parent.settings.getSettings().getIronsourceInterstitialPlacement());
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {
        MediaAdapter.playMedia(parent, media);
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
