/*
 * Rewarded-video listener for the series details screen. When the reward is granted, it continues
 * to the saved history entry and media. It requests no further video and ignores a failed show, so
 * this class gives no feedback when an ad fails.
 */
package app.listeners2;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class SerieRewardedVideoListener implements RewardedVideoListener {
    public final SerieDetailsActivity activity;
    public final History history;
    public final Media media;

    public SerieRewardedVideoListener(
            SerieDetailsActivity activity,
            History history,
            Media media
    ) {

        this.activity = activity;
        this.history = history;
        this.media = media;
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
        // Only the reward event continues; closing the video does nothing here.
        activity.continueAfterAd(history, media);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }
}
