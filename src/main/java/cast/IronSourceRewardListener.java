/*
 * Holds the card's handler and the title until IronSource grants the reward, then opens the title.
 * Every other callback is left empty.
 */
package cast;

import com.dordalia.data.local.entity.Media;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/** IronSource rewarded video before a featured title: the reward opens the title. */
public class IronSourceRewardListener implements RewardedVideoListener {
    public final CastAdapter.CastMediaHandler handler;
    public final String type;
    public final Media media;

    public IronSourceRewardListener(CastAdapter.CastMediaHandler handler, String type, Media media) {
        this.handler = handler;
        this.type = type;
        this.media = media;
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
    }

    @Override
    public void onRewardedVideoAdStarted() {
    }

    @Override
    public void onRewardedVideoAdEnded() {
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // Only the reward opens the title; a close without a reward leaves it closed, and the
        // placement is not read.
        handler.openByType(type, media);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
    }
}
