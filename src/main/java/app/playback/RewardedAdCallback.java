/*
 * Full-screen callback for a Google Mobile Ads rewarded ad that keeps the shared rewardedAd slot
 * on owner.events in step with the ad's life. A failure to show clears the slot. Dismissal clears
 * it and starts loading a replacement with the rewarded ad unit id from settings, passing the
 * result to RewardedAdLoader.
 */
package app.playback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.playback.AdEvents.AdEventDetails;
import app.ads.AdRequests;

public class RewardedAdCallback extends FullScreenContentCallback {

    public final AdEventDetails owner;

    public RewardedAdCallback(AdEventDetails owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // Unlike dismissal, this path starts no reload, so the slot stays empty until something
        // else loads an ad.
        owner.events.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.events.rewardedAd = null;
        // Preload the next rewarded ad once this one is closed
        AdRequest adRequest = AdRequests.newDefault();
        RewardedAd.load(owner.events.context,
                owner.events.settingsManager.getSettings().getAdUnitIdRewarded(),
                adRequest,
                new RewardedAdLoader(owner));
    }
}
