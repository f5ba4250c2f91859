/*
 * Rewarded-ad listener for the series details screen. When a rewarded video completes, it lets the
 * activity continue with the saved history entry and media, then asks the activity's rewarded ad
 * to load another. All other events, including load and display failures, are ignored, so a failed
 * ad leaves the user on the screen.
 */
package app.listeners2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

public class SerieAppLovinAdListener implements MaxRewardedAdListener {
    public final SerieDetailsActivity activity;
    public final History history;
    public final Media media;

    public SerieAppLovinAdListener(
            SerieDetailsActivity activity,
            History history,
            Media media
    ) {
        this.activity = activity;
        this.history = history;
        this.media = media;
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

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {

    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        // Continuing is tied to video completion; onUserRewarded is left empty.
        activity.continueAfterAd(history, media);
        // Requesting the next ad right after completion readies the activity's shared
        // maxRewardedAd for the next gated action.
        activity.maxRewardedAd.loadAd();
    }
}
