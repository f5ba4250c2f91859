/*
 * Handles the result of an AdMob interstitial load for an episode row. On success it stores the ad
 * on the row's adapter, shows it and registers a FullScreenAdCallback that plays the episode after
 * dismissal. On failure it only clears the stored ad, so nothing plays.
 */
package ads;

import android.content.Context;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import episodes.Episode;

public class AdMobLoadCallback3 extends InterstitialAdLoadCallback {
    public final EpisodeListAdapter.EpisodeViewHolder parent;
    public final Context context;
    public final Episode listener;
    public final int index;

    public AdMobLoadCallback3(EpisodeListAdapter.EpisodeViewHolder parent, Context context, Episode listener, int index) {
        this.parent = parent;
        this.context = context;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        this.parent.adapter.admobInterstitial = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        this.parent.adapter.admobInterstitial = ad;
        // The cast requires the context to be an EasyPlexMainPlayer, otherwise a
        // ClassCastException is thrown before the dismissal callback is set.
        ad.show((EasyPlexMainPlayer) this.context);
        ad.setFullScreenContentCallback(new FullScreenAdCallback(this));
    }

}
