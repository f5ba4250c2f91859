/*
 * Resumes playback of a media item once an AppLovin MAX interstitial closes. onAdHidden plays the
 * stored item through the view holder and then reloads the adapter's shared interstitial.
 * onAdDisplayFailed takes the same path, so a failed display still plays the item. The other
 * callbacks do nothing.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.dordalia.data.local.entity.Media;

public class AppLovinMediaListener implements MaxAdListener {

    public final MediaAdapter2.MediaViewHolder listener;
    public final Media media;

    public AppLovinMediaListener(MediaAdapter2.MediaViewHolder listener, Media media) {

        this.listener = listener;
        this.media = media;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

        listener.playMedia(media);
        // The next interstitial is requested only after playMedia has started playback, on the
        // adapter's shared MaxInterstitialAd.
        listener.adapter.maxInterstitial.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        onAdHidden(maxAd);
    }


}
