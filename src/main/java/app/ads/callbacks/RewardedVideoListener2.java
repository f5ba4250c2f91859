/*
 * Opens the notified media once an Appodeal rewarded video finishes. Every other callback is
 * empty, including load and show failures and a close without finishing, so those paths never open
 * the media here.
 */
package app.ads.callbacks;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;

public class RewardedVideoListener2 implements RewardedVideoCallbacks {
    public final MovieNotificationLaunchActivity activity;
    public final Media media;

    public RewardedVideoListener2(MovieNotificationLaunchActivity activity,
                                  Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onRewardedVideoLoaded(boolean precache) {

    }

    @Override
    public void onRewardedVideoFailedToLoad() {

    }

    @Override
    public void onRewardedVideoShown() {

    }

    @Override
    public void onRewardedVideoShowFailed() {

    }

    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        // The reward amount and name are ignored; finishing the video is the only trigger for
        // openMedia.
        activity.openMedia(media);
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {

    }

    @Override
    public void onRewardedVideoExpired() {

    }

    @Override
    public void onRewardedVideoClicked() {

    }
}
