/*
 * Reacts to a full-screen AdMob ad's lifecycle. When the ad is dismissed, it clears the owner's
 * stored interstitial and starts the episode held by the load callback. Showing the ad only logs.
 */
package ads;


import com.google.android.gms.ads.FullScreenContentCallback;
import timber.log.Timber;

public class AdMobFullScreenCallback extends FullScreenContentCallback {

    public final AdMobLoadCallback callbackHolder;

    public AdMobFullScreenCallback(AdMobLoadCallback callbackHolder) {
        super();
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {// The ad was dismissed.
        // Cleared before playback starts, so the dismissed ad is no longer held by the owner.
        this.callbackHolder.owner.outer.interstitialAd = null;
        Timber.d("The ad was dismissed.", new Object[0]);
        this.callbackHolder.owner.playEpisode(this.callbackHolder.episode, this.callbackHolder.position, this.callbackHolder.context);
    }


    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Timber.d("The ad was shown.", new Object[0]);
    }
}
