/*
 * Runs an ironSource interstitial before a live TV item plays. When the ad is ready, it is shown
 * under the placement name from the settings provider, reached through the row's player field.
 * When the ad closes, the static LiveTvAdapter.playMedia plays the stored media with that same
 * player object. Failures, opening and clicks are left empty, so only the close event starts
 * playback.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class RewardedInterstitialListener implements InterstitialListener {
    public final LiveTvAdapter.LiveTvViewHolder owner;
    public final Media media;

    public RewardedInterstitialListener(LiveTvAdapter.LiveTvViewHolder owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onInterstitialAdReady() {
        IronSource.showInterstitial(owner.player.settingsProvider.getSettings().getIronSourcePlacementName());
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {
        LiveTvAdapter.playMedia(this.owner.player, this.media);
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
