/*
 * Audience Network interstitial listener for MediaAdapter. The stored ad is shown as soon as
 * loading completes, and dismissing it plays the stored media through MediaAdapter.playMedia.
 * Errors, clicks, impressions and display are left empty, so a failed load starts no playback from
 * here.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookAdListener implements InterstitialAdListener {
    public final MediaAdapter owner;
    public final InterstitialAd ad;
    public final Media media;

    public FacebookAdListener(MediaAdapter owner, InterstitialAd ad, Media media) {
        this.owner =  owner;
        this.ad = ad;
        this.media = media;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        MediaAdapter.playMedia(owner, media);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // this.ad is the stored interstitial; the SDK's parameter of the same name is not used.
        this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
