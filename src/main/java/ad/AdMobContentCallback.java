package ad;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

/**
 * Appodeal rewarded video on the movie details screen: when the video finishes, plays the media or,
 * when play is false, opens the downloads dialog for it. Made with the live stream details screen,
 * it is that screen's MAX native ad listener instead.
 */
public class AdMobContentCallback extends MaxNativeAdListener implements RewardedVideoCallbacks {
    public final MovieDetailsActivity activity;
    public final boolean play;
    public final Media media;
    /** The live stream details screen whose MAX native ad this listener places (second role). */
    public final StreamingetailsActivity streamingActivity;

    public AdMobContentCallback(MovieDetailsActivity activity, boolean play, Media media) {
        this.activity = activity;
        this.play = play;
        this.media = media;
        this.streamingActivity = null;
    }

    /** The MAX native ad of the live stream details screen: the loaded ad replaces the previous one in adContainer. */
    public AdMobContentCallback(StreamingetailsActivity streamingActivity) {
        this.activity = null;
        this.play = false;
        this.media = null;
        this.streamingActivity = streamingActivity;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        if (streamingActivity.maxAd != null) {
            streamingActivity.maxNativeAdLoader.destroy(streamingActivity.maxAd);
        }
        streamingActivity.maxAd = ad;
        streamingActivity.binding.adContainer.removeAllViews();
        streamingActivity.binding.adContainer.addView(nativeAdView);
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
