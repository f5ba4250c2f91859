/*
 * Loads an AdMob interstitial before an episode switch. On failure it clears the player's stored
 * interstitial. On success it stores the ad, shows it over the player, and attaches a full-screen
 * callback built from this object, which carries the episode item and position onward.
 */
package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import responses.CommentsResponse;

public class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final EasyPlexMainPlayer player;
    public final CommentsResponse adRequest;
    public final int position;

    public InterstitialAdCallback(EasyPlexMainPlayer player, CommentsResponse adRequest, int position) {
        this.player = player;
        this.adRequest = adRequest;
        this.position = position;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError e) {
        player.admobInterstitial = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        player.admobInterstitial = interstitialAd;
        interstitialAd.show(player);
        // The callback receives this object so it can reach the player, item and position when the
        // ad closes.
        interstitialAd.setFullScreenContentCallback(new EpisodeAdMobFullScreenCallback(this));
    }
}
