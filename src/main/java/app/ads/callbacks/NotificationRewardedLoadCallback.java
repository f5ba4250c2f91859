/*
 * Google Mobile Ads load callback that keeps the notification-launched activity's rewardedAd field
 * current. It holds the loaded ad on success and null on failure, so null means nothing is ready
 * to show.
 */
package app.ads.callbacks;

import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class NotificationRewardedLoadCallback extends RewardedAdLoadCallback {
    public final MovieNotificationLaunchActivity activity;

    public NotificationRewardedLoadCallback(MovieNotificationLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd1) {
        activity.rewardedAd = rewardedAd1;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing on failure also drops any ad stored by an earlier successful load.
        activity.rewardedAd = null;
    }
}
