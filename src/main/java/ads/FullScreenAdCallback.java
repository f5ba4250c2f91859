/*
 * Follows the interstitial that AdMobLoadCallback3 showed. On dismissal it clears the adapter's
 * stored ad, logs, and plays the owner's episode with its saved index and context. When the ad is
 * shown it only logs.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import timber.log.Timber;


public class FullScreenAdCallback extends FullScreenContentCallback {
    public final AdMobLoadCallback3 owner;

    public FullScreenAdCallback(AdMobLoadCallback3 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before playback starts, so the adapter no longer holds the finished ad.
        this.owner.parent.adapter.admobInterstitial = null;
        Timber.d("The ad was dismissed.", new Object[0]);
        AdMobLoadCallback3 callback = this.owner;
        callback.parent.playEpisode(callback.listener, callback.index, callback.context);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Timber.d("The ad was shown.", new Object[0]);
    }

}
