/*
 * Loads an AdMob interstitial for the player activity and shows it as soon as it arrives. The
 * loaded ad is kept in the activity's mInterstitialAd field, and a FullScreenAdCallback built from
 * this object starts the movie once the ad is dismissed.
 */
package app.player.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final EasyPlexMainPlayer controller;
    public final Media movie;

    public InterstitialLoadCallback(EasyPlexMainPlayer controller, Media movie) {
        this.controller = controller;
        this.movie = movie;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The ad is stored on the activity before it is shown, and FullScreenAdCallback clears the
        // same field on dismissal.
        controller.mInterstitialAd = interstitialAd;
        interstitialAd.show(controller);
        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load only resets the shared field to null.
        controller.mInterstitialAd = null;
    }
}
