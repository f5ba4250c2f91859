/*
 * IronSource rewarded-video listener for the movie details screen. When the user earns the reward,
 * it either plays the media or opens its downloads dialog, depending on isSeriesFlow. It then
 * starts loading the next rewarded video. Every other event, a failed show included, is ignored.
 */
package app.ads.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSourceRewardListener implements RewardedVideoListener {
    public final MovieDetailsActivity activity;
    public final boolean isSeriesFlow;
    public final Media media;

    public IronSourceRewardListener(MovieDetailsActivity activity, boolean isSeriesFlow, Media media) {
        this.activity = activity;
        this.isSeriesFlow = isSeriesFlow;
        this.media = media;
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // The flag picks the follow-up: true goes straight to playback, false to the downloads
        // dialog.
        if (isSeriesFlow) {
            activity.playMedia(media);
        } else {
            int flag = MovieDetailsActivity.DEFAULT_FLAG;
            activity.showDownloadsDialog(media);
        }
        // The reload runs after the follow-up on both branches, so each granted reward triggers
        // exactly one new load.
        IronSource.loadRewardedVideo();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdStarted() {
    }

    @Override
    public void onRewardedVideoAdEnded() {
    }

    /**
     * A failed show does nothing here, so the user gets neither playback nor the downloads dialog
     * from this listener.
     */
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean b) {
    }
}
