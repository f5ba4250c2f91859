/*
 * Handles full-screen ad events for the detail card. A failed show only clears the screen's stored
 * ad. A dismissal clears it and asks the card to load the next ad.
 */
package app.ui.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAdCallback extends FullScreenContentCallback {
    public final DetailScreen.FeaturedHolder host;

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
        this.host.screen.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {}

    @Override
    public void onAdDismissedFullScreenContent() {
        this.host.screen.rewardedAd = null;
        // The stored ad is cleared before the reload, so the slot is empty until the new ad
        // arrives.
        this.host.loadNextAd();
    }

    public InterstitialAdCallback(DetailScreen.FeaturedHolder host) {
        this.host = host;
    }
}
