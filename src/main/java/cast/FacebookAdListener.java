/*
 * Holds the card's handler, the interstitial and the title. It shows the ad as soon as Facebook
 * reports that it loaded, and opens the title once the ad is dismissed.
 */
package cast;

import com.dordalia.data.local.entity.Media;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial before a featured title: shown once it loads; the title opens after it is
 * dismissed.
 */
public class FacebookAdListener implements InterstitialAdListener {
    public final CastAdapter.CastMediaHandler handler;
    public final InterstitialAd ad;
    public final String type;
    public final Media media;

    public FacebookAdListener(CastAdapter.CastMediaHandler handler, InterstitialAd ad, String type, Media media) {
        this.handler = handler;
        this.ad = ad;
        this.type = type;
        this.media = media;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The title opens only here, so an ad that never loads or is never dismissed leaves it
        // closed.
        handler.openByType(type, media);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the held ad from the field rather than the callback's argument.
        this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
