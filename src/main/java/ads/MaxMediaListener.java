/*
 * Plays a media item through MediaAdapter.playMedia after a MAX interstitial is either hidden or
 * fails to display. It then reloads the adapter's shared interstitial so that the instance holds a
 * fresh ad.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.dordalia.data.local.entity.Media;

public class MaxMediaListener implements MaxAdListener {

    public final MediaAdapter.MediaViewHolder owner;
    public final Media media;

    public MaxMediaListener(MediaAdapter.MediaViewHolder owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        MediaAdapter.playMedia(owner.adapter, media);
        owner.adapter.maxInterstitial.loadAd();

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    /**
     * A failed load plays nothing here; only the hide and display-failure events reach playMedia.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        MediaAdapter.playMedia(owner.adapter, media);
        owner.adapter.maxInterstitial.loadAd();
    }
}
