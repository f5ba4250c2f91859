/*
 * Audience Network interstitial listener for a MediaAdapter2 row holder. The stored ad is shown
 * once loaded, and the holder plays the stored media when the ad is dismissed.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookDismissListener implements InterstitialAdListener {
    public final MediaAdapter2.MediaViewHolder owner;
    public final InterstitialAd ad;
    public final Media media;

    public FacebookDismissListener(MediaAdapter2.MediaViewHolder owner, InterstitialAd ad, Media media) {
        this.owner = owner;
        this.ad = ad;
        this.media = media;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        owner.playMedia(media);
    }

    /**
     * An error plays the media without the ad, as onInterstitialDismissed does.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        onInterstitialDismissed(ad);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // this.ad refers to the stored interstitial; the parameter with the same name is the one
        // the SDK passes in.
        this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
