package ad;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import cast.CastAdapter;

/**
 * The AppLovin MAX rewarded ad before a title opens: when the video completes, the title opens on
 * the screen that showed the ad (the notification launch screen, a live stream's screen or a
 * featured card, by its type) and that screen's next rewarded ad is requested. Every other
 * callback does nothing.
 */
public class AppLovinRewardListener implements MaxRewardedAdListener {
    public final Object owner;
    public final String type;
    public final Media media;

    public AppLovinRewardListener(MovieNotificationLaunchActivity activity, Media media) {
        this.owner = activity;
        this.type = null;
        this.media = media;
    }

    public AppLovinRewardListener(StreamingetailsActivity activity, Media media) {
        this.owner = activity;
        this.type = null;
        this.media = media;
    }

    public AppLovinRewardListener(CastAdapter.CastMediaHandler handler, String type, Media media) {
        this.owner = handler;
        this.type = type;
        this.media = media;
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        if (owner instanceof MovieNotificationLaunchActivity) {
            MovieNotificationLaunchActivity activity = (MovieNotificationLaunchActivity) owner;
            activity.openMedia(media);
            activity.appLovinRewardedAd.loadAd();
        } else if (owner instanceof StreamingetailsActivity) {
            StreamingetailsActivity activity = (StreamingetailsActivity) owner;
            activity.playMedia(media);
            activity.maxRewardedAd.loadAd();
        } else {
            CastAdapter.CastMediaHandler handler = (CastAdapter.CastMediaHandler) owner;
            handler.openByType(type, media);
            handler.outer.appLovinRewardedAd.loadAd();
        }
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
