/*
 * Load callback for a Google Mobile Ads rewarded ad that keeps the shared adEvents.rewardedAd
 * field current: the loaded ad on success, null on failure.
 */
package app.playback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdLoaderAlt extends RewardedAdLoadCallback {
    public final AdEvents.AdEventDetails owner;

    public RewardedAdLoaderAlt(AdEvents.AdEventDetails owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clearing the field means a failed load leaves no earlier ad behind in it.
        this.owner.adEvents.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        this.owner.adEvents.rewardedAd = rewardedAd;
    }
}
