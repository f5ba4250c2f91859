/*
 * Runs one Facebook interstitial for a latest-episode card. A load error only shows a toast, so on
 * that path the episode never starts.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The Facebook interstitial of a latest-episode card: shown as soon as it loads; the episode
 * starts once it is dismissed.
 */
public class FacebookInterstitialListener implements InterstitialAdListener {
    public final ViewerFragment.AdController controller;
    public final InterstitialAd ad;
    public final LatestEpisodes episode;
    public final int position;

    public FacebookInterstitialListener(ViewerFragment.AdController controller, InterstitialAd ad, LatestEpisodes episode, int position) {
        this.controller = controller;
        this.ad = ad;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Dismissing the ad counts as earning the reward: onRewardGranted gets the episode and
        // link position the listener was built with.
        controller.onRewardGranted(episode, position);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // There is no retry or fallback here; the user sees only the not-ready message.
        Toast.makeText(controller.outer.context, R.string.rewards_ads_not_ready, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the stored ad rather than the callback's argument, so the listener must be
        // registered on the same InterstitialAd it was built with.
        this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
