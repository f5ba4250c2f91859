/*
 * AdMob interstitial load callback for an episode row: a loaded ad is stored on the holder's
 * controller, shown over the player activity, and given a full-screen callback built from this
 * object so that callback can reach the row, episode and position.
 */
package ads;

import android.content.Context;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import episodes.Episode;

public class AdMobLoadCallback extends InterstitialAdLoadCallback {
    public final EpisodeAdapter.AdDialogHolder owner;
    public final Context context;
    public final Episode episode;
    public final int position;

    public AdMobLoadCallback(EpisodeAdapter.AdDialogHolder owner,
        Context context,
        Episode episode,
        int position) {
        this.owner = owner;
        this.context = context;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        owner.controller.interstitialAd = interstitialAd;
        owner.controller.interstitialAd.show((EasyPlexMainPlayer) context);
        interstitialAd.setFullScreenContentCallback(new AdMobFullScreenCallback(this));
    }

    /**
     * Clearing the stored ad on failure leaves no stale ad behind; the episode is not started
     * here.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.controller.interstitialAd = null;
    }
}
