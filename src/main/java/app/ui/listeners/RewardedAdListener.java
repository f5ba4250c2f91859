/*
 * MAX rewarded-ad listener that continues an episode action once the rewarded video completes.
 * Only video completion does anything.
 */
package app.ui.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import episodes.Episode;

public class RewardedAdListener implements MaxRewardedAdListener {

    public final ItemActionHandler.ItemActionOwner owner;
    /**
     * Filled from the constructor's resumeOnComplete argument.
     */
    public final boolean rewardOnComplete;
    public final Episode item;
    public final int index;


    public RewardedAdListener(ItemActionHandler.ItemActionOwner owner, boolean resumeOnComplete, Episode item, int index) {
        this.owner = owner;
        this.rewardOnComplete = resumeOnComplete;
        this.item = item;
        this.index = index;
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
        // True opens the stream list for the item at index; false plays the episode through the
        // static helper.
        if (rewardOnComplete) {

            owner.showStreams(item, index);

        } else {

            ItemActionHandler.playEpisode(owner.host, item);

        }
        // Runs after either branch, so a new rewarded ad is requested after each completed video.
        owner.host.maxRewardedAd.loadAd();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {

    }
}
