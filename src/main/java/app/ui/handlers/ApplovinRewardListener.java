package app.ui.handlers;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.dordalia.data.model.episode.LatestEpisodes;

/**
 * The AppLovin MAX rewarded ad of a latest-episode card: the reward starts the episode; every
 * other callback does nothing.
 */
public class ApplovinRewardListener implements MaxRewardedAdListener {
    public final ViewerFragment.AdController controller;
    public final LatestEpisodes episode;
    public final int position;

    public ApplovinRewardListener(ViewerFragment.AdController controller, LatestEpisodes episode, int position) {
        this.controller = controller;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        controller.onRewardGranted(episode, position);
    }
}
