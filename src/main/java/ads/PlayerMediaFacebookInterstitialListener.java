package ads;

import com.dordalia.data.local.entity.Media;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows the interstitial as soon as it loads and starts playback after the user dismisses it.
 */
public class PlayerMediaFacebookInterstitialListener implements InterstitialAdListener {
    public final EpisodeAdapter owner;
    public final InterstitialAd ad;
    public final Media media;

    public PlayerMediaFacebookInterstitialListener(EpisodeAdapter owner, InterstitialAd ad, Media media) {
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

    @Override
    public void onAdLoaded(Ad ad) {
        InterstitialAd iad = this.ad;
        iad.show();
    }

    /**
     * A load error plays the media without the ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        onInterstitialDismissed(ad);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
