/*
 * Audience Network banner listener for the series screen whose callbacks all do nothing. The
 * activity given to the constructor is not stored, so loads, errors, clicks and impressions never
 * change the screen.
 */
package app.listeners2;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class SerieFacebookBannerListener implements AdListener {

    public SerieFacebookBannerListener(SerieDetailsActivity serieDetailsActivity) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }
}
