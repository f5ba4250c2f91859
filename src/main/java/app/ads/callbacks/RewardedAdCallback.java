/*
 * Manages a Google rewarded ad on the notification launch activity once it has been shown.
 * Dismissal clears the activity's ad reference and loads a fresh ad with the configured unit id. A
 * failed show only clears the reference.
 */
package app.ads.callbacks;

import app.ads.AdRequests;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdCallback extends FullScreenContentCallback {
    public final MovieNotificationLaunchActivity activity;

    public RewardedAdCallback(MovieNotificationLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before the reload so the activity holds no ad reference until a new one loads;
        // that load reports to NotificationRewardedLoadCallback.
        activity.rewardedAd = null;
        AdRequest adRequest =  AdRequests.newDefault();
        RewardedAd.load(activity, activity.settingsManager.getSettings().getRewardedAdUnitId(),
                adRequest, new NotificationRewardedLoadCallback(activity));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        activity.rewardedAd = null;
    }
}
