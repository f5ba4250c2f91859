/*
 * Facebook Audience Network interstitial listener for the player. It shows the ad as soon as it
 * loads and starts the movie either when the ad is dismissed or when loading fails, so the movie
 * starts after the ad or in its place. Clicks, impressions and display events have empty bodies.
 */
package app.player.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class PlayerInterstitialListener implements InterstitialAdListener {

    public final EasyPlexMainPlayer controller;
    public final InterstitialAd interstitialAd;
    public final Media movie;

    public PlayerInterstitialListener(EasyPlexMainPlayer controller, InterstitialAd interstitialAd, Media movie) {
        this.controller = controller;
        this.interstitialAd = interstitialAd;
        this.movie = movie;
    }

    /**
     * A load error starts playback without showing the ad.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        controller.playMovie(movie);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // show() is called on the instance passed to the constructor, which is assumed to be the
        // same ad whose load triggered this callback.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Playback resumes only on dismissal, so the movie does not start while the interstitial
        // is still on screen.
        controller.playMovie(movie);
    }
}
