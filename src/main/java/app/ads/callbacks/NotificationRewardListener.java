/*
 * IronSource rewarded-video listener for the notification-launched movie screen. When the reward
 * is granted, it requests the next rewarded video and plays the media. Every other event, a failed
 * show included, is ignored.
 */
package app.ads.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class NotificationRewardListener implements RewardedVideoListener {
    public final MovieNotificationLaunchActivity activity;
    public final Media media;

    public NotificationRewardListener(MovieNotificationLaunchActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // The next load is requested before playback starts, the reverse of
        // IronSourceRewardListener's order. In both, one reward gives one reload.
        IronSource.loadRewardedVideo();
        int flag = MovieNotificationLaunchActivity.DEFAULT_FLAG;
        activity.playMedia(media);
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
     * A failed show does nothing, so playback depends only on the rewarded event.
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
