/*
 * Rewarded-video listener for an episode action started through
 * DownloadController.InterstitialAdTask. When the video completes, it first requests the next
 * rewarded ad on the controller. It then calls loadEpisode(item, index) on the task when rewarded
 * is true, or DownloadController.handleEpisode with the controller and the episode otherwise.
 * Every other event is ignored.
 */
package app.listeners2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import episodes.Episode;

public class SerieAppLovinRewardListener implements MaxRewardedAdListener {
    public final DownloadController.InterstitialAdTask outer;
    public final boolean rewarded;
    public final Episode item;
    public final int index;

    public SerieAppLovinRewardListener(DownloadController.InterstitialAdTask outer, boolean rewarded, Episode item, int index) {

        this.outer = outer;
        this.rewarded = rewarded;
        this.item = item;
        this.index = index;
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
        // outer.outer is the DownloadController that holds the shared maxRewardedAd.
        outer.outer.maxRewardedAd.loadAd();

        // rewarded picks the follow-up; index is used only on the loadEpisode path.
        if (rewarded) {
            outer.loadEpisode(item, index);
        } else {
            DownloadController.handleEpisode(outer.outer, item);
        }

    }
}
