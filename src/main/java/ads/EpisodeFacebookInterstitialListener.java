/*
 * Shows a Facebook Audience Network interstitial before an episode plays. The ad is shown as soon
 * as it loads, and dismissing it calls the row's playEpisode with the stored episode, index and
 * context. Display, click, impression and error events do nothing, so this listener starts
 * playback only on dismissal.
 */
package ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import episodes.Episode;

public class EpisodeFacebookInterstitialListener implements InterstitialAdListener {
    public final EpisodeListAdapter.EpisodeViewHolder parent;
    public final InterstitialAd ad;
    public final Episode callback;
    public final int index;
    public final Context context;

    public EpisodeFacebookInterstitialListener(EpisodeListAdapter.EpisodeViewHolder parent, InterstitialAd ad, Episode callback, int index, Context context) {
        this.parent = parent;
        this.ad = ad;
        this.callback = callback;
        this.index = index;
        this.context = context;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        parent.playEpisode(this.callback, this.index, this.context);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the InterstitialAd given to the constructor, not the Ad passed to this callback.
        this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
