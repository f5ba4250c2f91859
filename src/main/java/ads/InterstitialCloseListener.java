/*
 * Runs an ironSource interstitial before a MediaAdapter2 item plays. When the SDK reports the ad
 * ready, it shows the ad under the placement name from the adapter's ad settings. When the ad
 * closes, the holder's playMedia starts the stored item. Load and show failures, opening and
 * clicks are left empty, so playback follows only the close event.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class InterstitialCloseListener implements InterstitialListener {
    public final MediaAdapter2.MediaViewHolder owner;
    public final Media media;

    public InterstitialCloseListener(MediaAdapter2.MediaViewHolder owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onInterstitialAdReady() {
        IronSource.showInterstitial(owner.adapter.adConfig.getSettings().getIronSourcePlacementName());
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {
        this.owner.playMedia(this.media);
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
