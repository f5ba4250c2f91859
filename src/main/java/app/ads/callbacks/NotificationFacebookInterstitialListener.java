/*
 * Drives a Facebook Audience Network interstitial shown before media opens from a notification.
 * The ad is shown as soon as it loads, and the media opens when the user dismisses it.
 */
package app.ads.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class NotificationFacebookInterstitialListener implements InterstitialAdListener {
    public final MovieNotificationLaunchActivity activity;
    /**
     * The interstitial whose events this listener receives; kept so onAdLoaded can call show on
     * it.
     */
    public final InterstitialAd ad;
    public final Media media;

    public NotificationFacebookInterstitialListener(MovieNotificationLaunchActivity activity,
                                 InterstitialAd ad,
                                 Media media) {
        this.activity = activity;
        this.ad = ad;
        this.media = media;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.openMedia(media);
    }

    /**
     * Empty, so a load error neither shows an ad nor opens the media.
     */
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
