package app.ui.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The AdMob rewarded ad of the latest-episodes row: once shown or failed, the row's ad is cleared
 * so that the same ad is not shown twice; once shown, the next one loads.
 */
public class RewardedContentCallback extends FullScreenContentCallback {
    public final ViewerFragment.AdController controller;

    public RewardedContentCallback(ViewerFragment.AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        controller.outer.rewardedAd = null;
        controller.outer.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        controller.outer.rewardedAd = null;
    }
}
