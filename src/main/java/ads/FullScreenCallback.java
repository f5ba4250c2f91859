package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.logging.AppLogger;

/**
 * Clears the stored interstitial when it is dismissed, so a shown ad is never reused, then plays
 * the media.
 */
public class FullScreenCallback extends FullScreenContentCallback {

    public final AdMobLoadCallback2 owner;

    public FullScreenCallback(AdMobLoadCallback2 owner) {

        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.owner.adapter.interstitialAd = null;
        AppLogger.INSTANCE.log("The ad was dismissed.");
        owner.owner.playMedia(owner.media);


    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppLogger.INSTANCE.log("The ad was shown.");

    }
}
