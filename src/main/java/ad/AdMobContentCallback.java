package ad;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

/**
 * Appodeal rewarded video on the movie details screen: when the video finishes, plays the media or,
 * when play is false, opens the downloads dialog for it.
 */
public class AdMobContentCallback implements RewardedVideoCallbacks {
    public final MovieDetailsActivity activity;
    public final boolean play;
    public final Media media;

    public AdMobContentCallback(MovieDetailsActivity activity, boolean play, Media media) {
        this.activity = activity;
        this.play = play;
        this.media = media;
    }

    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        if (play) {
            activity.playMedia(media);
        } else {
            activity.showDownloadsDialog(media);
        }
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
    public void onRewardedVideoClosed(boolean finished) {
    }

    @Override
    public void onRewardedVideoExpired() {
    }

    @Override
    public void onRewardedVideoClicked() {
    }
}
