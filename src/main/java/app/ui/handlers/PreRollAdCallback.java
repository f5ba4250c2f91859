/*
 * Handles full-screen events for the viewer's pre-roll ad. Dismissal clears the stored ad and
 * hands control to onAdDismissed. A failed show only clears the ad.
 */
package app.ui.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class PreRollAdCallback extends FullScreenContentCallback {
    public final ViewerFragment.AdController host;

    public PreRollAdCallback(ViewerFragment.AdController host) {
        this.host = host;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.host.fragment.interstitialAd = null;
        this.host.onAdDismissed();

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
        // Nothing further runs from here on failure, so onAdDismissed is not called.
        this.host.fragment.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
