package ad;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;

/**
 * The Appodeal rewarded video of a live stream's screen: the stream plays when the video is
 * watched to the end; every other callback does nothing.
 */
public class AppodealRewardListener implements RewardedVideoCallbacks {
    public final StreamingetailsActivity activity;
    public final Media media;

    public AppodealRewardListener(StreamingetailsActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onRewardedVideoLoaded(boolean isPrecache) {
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
        activity.playMedia(media);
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
