/*
 * Drives an Audience Network interstitial for the episode details screen. The ad is shown as soon
 * as it finishes loading, and the chosen episodes are played once the user dismisses it.
 */
package app.listeners2;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class EpisodeInterstitialListener implements InterstitialAdListener {

    public final EpisodeDetailsActivity activity;
    public final InterstitialAd interstitialAd;
    public final LatestEpisodes episodes;

    public EpisodeInterstitialListener(EpisodeDetailsActivity activity, InterstitialAd interstitialAd, LatestEpisodes episodes) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
        this.episodes = episodes;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Showing from onAdLoaded makes loading and display one step, so the caller only has to
        // start the load with this listener attached.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * Errors are ignored; because only dismissal calls playEpisode, a failed ad leaves playback
     * unstarted.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        EpisodeDetailsActivity episodeDetailsActivity = this.activity;
        int i = EpisodeDetailsActivity.requestCode;
        episodeDetailsActivity.playEpisode(episodes);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
