package app.listeners2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The AdMob rewarded ad of a series episode row: once dismissed or failed to show, the list's ad
 * is cleared so that the same ad is not shown twice.
 */
public class AdmobContentCallback extends FullScreenContentCallback {
    public final SerieDetailsPresenter.AdController controller;

    public AdmobContentCallback(SerieDetailsPresenter.AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        controller.this$0.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        controller.this$0.rewardedAd = null;
    }
}
