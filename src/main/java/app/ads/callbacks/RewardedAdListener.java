/*
 * AppLovin MAX rewarded-ad listener for the movie details screen. The follow-up is triggered by
 * the video completing, not by onUserRewarded. It plays the media when isSeriesFlow is true and
 * otherwise opens the downloads dialog, then loads the activity's rewarded ad again. Load,
 * display, hide, click and failure events are ignored.
 */
package app.ads.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

public class RewardedAdListener implements MaxRewardedAdListener{
    public final MovieDetailsActivity activity;
    public final boolean isSeriesFlow;
    public final Media media;

    public RewardedAdListener(MovieDetailsActivity activity, boolean isSeriesFlow, Media media) {
        this.activity = activity;
        this.isSeriesFlow = isSeriesFlow;
        this.media = media;
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        if (isSeriesFlow) {
            activity.playMedia(media);
        } else {
            int flag = MovieDetailsActivity.DEFAULT_FLAG;
            activity.showDownloadsDialog(media);
        }
        // Reloading the shared applovinRewardedAd after each completion prepares the next one. A
        // failed load is not retried, because onAdLoadFailed does nothing.
        activity.applovinRewardedAd.loadAd();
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
    public void onAdLoadFailed(String s, MaxError maxError) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    /**
     * The reward callback does nothing; the action is tied to completion in
     * onRewardedVideoCompleted instead.
     */
    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
    }


}
