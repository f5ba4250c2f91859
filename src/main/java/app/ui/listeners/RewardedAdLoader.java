/*
 * Keeps AnimeDetailsActivity.rewardedAd in step with the latest load attempt, holding the loaded
 * ad after a success and null after a failure.
 */
package app.ui.listeners;

import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Objects;

public class RewardedAdLoader extends RewardedAdLoadCallback {
    public final AnimeDetailsActivity activity;

    public RewardedAdLoader(AnimeDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing the field on failure means an ad from an earlier load is not kept once a newer
        // load fails.
        this.activity.rewardedAd = null;
        Objects.requireNonNull(this.activity);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Objects.requireNonNull(this.activity);
        this.activity.rewardedAd = rewardedAd;
    }
}
