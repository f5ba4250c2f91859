package ad;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;

/**
 * AppLovin rewarded ad on the notification launch screen: when the video completes, opens the media
 * and requests the next rewarded ad.
 */
public class AppLovinRewardListener implements MaxRewardedAdListener {
    public final MovieNotificationLaunchActivity activity;
    public final Media media;

    public AppLovinRewardListener(MovieNotificationLaunchActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        activity.openMedia(media);
        activity.appLovinRewardedAd.loadAd();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }
}
