/*
 * Loads and then shows a Facebook Audience Network interstitial for a Live TV item: the ad is
 * shown as soon as it loads, and dismissing it plays the stored media through the Live TV adapter.
 * Errors do nothing, so a failed ad leaves the media unplayed by this listener.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener implements InterstitialAdListener {

    public final LiveTvAdapter owner;
    public final InterstitialAd ad;
    public final Media media;

    public FacebookInterstitialListener(LiveTvAdapter owner, InterstitialAd ad, Media media) {
        this.owner = owner;
        this.ad = ad;
        this.media = media;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        LiveTvAdapter.playMedia(owner, this.media);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the stored ad object rather than the callback argument.
        this.ad.show();

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
