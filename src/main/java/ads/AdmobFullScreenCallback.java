/*
 * Handles full-screen events for a Google Mobile Ads interstitial that AdmobLoadCallback created.
 * Showing is only logged. Dismissal clears the adapter's stored interstitial and then plays the
 * media the ad was shown before.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import timber.log.Timber;


public class AdmobFullScreenCallback extends FullScreenContentCallback {
    public final AdmobLoadCallback owner;

    public AdmobFullScreenCallback(AdmobLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Timber.d("The ad was shown.", new Object[0]);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The stored ad is cleared before playback starts, so the adapter no longer holds the
        // dismissed interstitial.
        owner.player.googleInterstitial = null;
        Timber.d("The ad was dismissed.", new Object[0]);
        owner.player.playMedia(owner.media);
    }
}
