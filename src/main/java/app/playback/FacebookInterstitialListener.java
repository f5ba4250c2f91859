/*
 * Facebook interstitial listener that shows the ad as soon as it loads and resumes playback when
 * the user dismisses it. onAdLoaded calls show on the InterstitialAd held in the field, not on the
 * callback argument. onInterstitialDismissed hands the stored History to the owner's playAfterAd.
 * Errors do nothing, so an ad that fails to load never triggers playback here.
 */
package app.playback;

import com.dordalia.data.local.entity.History;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.playback.AdEvents.AdEventDetails;

public class FacebookInterstitialListener implements InterstitialAdListener {
    public final AdEventDetails owner;
    public final InterstitialAd ad;
    public final History history;

    public FacebookInterstitialListener(AdEventDetails owner, InterstitialAd ad, History history) {
        this.owner = owner;
        this.ad = ad;
        this.history = history;
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        owner.playAfterAd(history);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
