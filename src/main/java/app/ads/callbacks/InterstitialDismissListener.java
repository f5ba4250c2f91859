/*
 * Facebook Audience Network interstitial listener for the movie details screen. It shows the
 * interstitial as soon as it loads. Once the user dismisses it, it continues to playback or to the
 * downloads dialog for the media. Errors, clicks and impressions are ignored, so a failed load
 * leads to neither action from here.
 */
package app.ads.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialDismissListener implements InterstitialAdListener {
    public final MovieDetailsActivity activity;
    public final InterstitialAd interstitial;
    public final boolean isSeriesFlow;
    public final Media media;

    public InterstitialDismissListener(MovieDetailsActivity activity, InterstitialAd interstitial, boolean isSeriesFlow, Media media) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.isSeriesFlow = isSeriesFlow;
        this.media = media;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Showing from onAdLoaded depends on this listener being attached to the same interstitial
        // it holds.
        interstitial.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // True plays the media at once, and false opens its downloads dialog instead.
        if (isSeriesFlow) {
            activity.playMedia(media);
        } else {
            int flag = MovieDetailsActivity.DEFAULT_FLAG;
            activity.showDownloadsDialog(media);
        }
    }
}
