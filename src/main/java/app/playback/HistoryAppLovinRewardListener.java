/*
 * Listens to an AppLovin MAX rewarded ad shown for one history entry. Only video completion does
 * anything. It marks the stored entry as watched through the owner and then asks the shared
 * rewarded-ad instance to load the next ad. All other callbacks are empty.
 */
package app.playback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.dordalia.data.local.entity.History;

public class HistoryAppLovinRewardListener implements MaxRewardedAdListener {
    public final History history;

    public final AdEvents.AdEventDetails owner;

    public HistoryAppLovinRewardListener(AdEvents.AdEventDetails owner, History history) {
        this.owner = owner;
        this.history = history;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        // The entry marked is the one passed at construction, so each show needs a listener built
        // for its own history entry.
        this.owner.markWatched(this.history);
        // Requests a fresh ad on the same shared instance so that one can be loaded for a later
        // show.
        this.owner.adEvents.maxRewardedAd.loadAd();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
    }
}
