/*
 * IronSource rewarded-video listener that resumes playback when the reward is granted.
 * onRewardedVideoAdRewarded passes the History given at construction to the owner's playAfterAd.
 * Opening, start, end, close, availability, show-failure and click events are all ignored.
 */
package app.playback;

import com.dordalia.data.local.entity.History;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import app.playback.AdEvents.AdEventDetails;

public class IronSourceRewardListener implements RewardedVideoListener {
    public final AdEventDetails owner;
    public final History history;

    public IronSourceRewardListener(AdEventDetails owner, History history) {
        this.owner = owner;
        this.history = history;
    }

    @Override
    public void onRewardedVideoAdOpened() { }

    @Override
    public void onRewardedVideoAdStarted() { }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    /**
     * Playback depends on the reward event, not on close. An ad closed before the reward, or one
     * that fails to show, leaves playback unstarted.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        owner.playAfterAd(history);
    }

    @Override
    public void onRewardedVideoAdClosed() { }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean b) { }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) { }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) { }
}
