/*
 * Listener for an interstitial ad on the series details screen. As soon as the ad loads, it shows
 * the ad through the stored reference. When the user dismisses the ad, the activity continues with
 * the saved history and media. An error shows a message instead, and nothing continues.
 */
package app.listeners2;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.util.ImageLoader;

public class SerieInterstitialListener implements InterstitialAdListener {
    public final SerieDetailsActivity activity;
    public final InterstitialAd ad;
    public final History history;
    public final Media media;

    public SerieInterstitialListener(
            SerieDetailsActivity activity,
            InterstitialAd ad, History history,
            Media media
    ) {
        this.activity = activity;
        this.ad = ad;
        this.history = history;
        this.media = media;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Continuing on dismiss rather than on display means the user must close the ad before the
        // item opens.
        activity.continueAfterAd(history, media);
    }

    /**
     * Without the ad nothing is unlocked: an error shows the message AdMob's branch shows.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        ImageLoader.showMessage(activity.getApplicationContext(), "The rewarded ad wasn't ready yet");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The field is named with this because the parameter ad shadows it inside this method.
        this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
