/*
 * When a rewarded video grants its reward, runs the episode action that the ad was gating and then
 * requests the next video. rewarded chooses between loadEpisode(item, index) on the
 * InterstitialAdTask and DownloadController.handleEpisode on its controller. A failed show gives a
 * toast and also requests a new video. IronSource.loadRewardedVideo is a static call, so the
 * request is not tied to this listener instance.
 */
package app.listeners2;

import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import episodes.Episode;

/**
 * Rewarded-video listener for episodes. Only the reward and show-failure events act.
 */
public class SerieIronSourceRewardListener implements RewardedVideoListener {
    public final DownloadController.InterstitialAdTask outer;
    public final boolean rewarded;
    public final Episode item;
    public final int index;

    public SerieIronSourceRewardListener(DownloadController.InterstitialAdTask outer, boolean rewarded, Episode item, int index) {

        this.outer = outer;
        this.rewarded = rewarded;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean b) {

    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        if (rewarded) {
            outer.loadEpisode(item, index);
        } else {
            DownloadController.handleEpisode(outer.outer, item);
        }
        // The next video is requested only after the gated action has run.
        IronSource.loadRewardedVideo();
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        // Without the video nothing is unlocked; the next one is requested for another tap.
        Toast.makeText(outer.outer.context, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show();
        IronSource.loadRewardedVideo();
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }
}
