/*
 * Plays the media held by PlayerMediaAdMobLoadCallback once its AdMob interstitial is dismissed,
 * after clearing the adapter's stored ad. Showing the ad only logs.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import timber.log.Timber;


public class FullScreenCallback extends FullScreenContentCallback {

    public final PlayerMediaAdMobLoadCallback owner;

    public FullScreenCallback(PlayerMediaAdMobLoadCallback owner) {

        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.owner.adapter.interstitialAd = null;
        Timber.d("The ad was dismissed.");
        owner.owner.playMedia(owner.media);


    }

    @Override
    public void onAdShowedFullScreenContent() {
        Timber.d("The ad was shown.");

    }
}
