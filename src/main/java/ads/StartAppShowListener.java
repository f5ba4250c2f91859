/*
 * Ties one media item to a StartApp ad shown before it. Playback starts only from adHidden,
 * through MediaAdapter's static playMedia with the stored owner.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/**
 * Plays the media through MediaAdapter once the StartApp interstitial before it is hidden.
 */
public class StartAppShowListener implements AdDisplayListener {
    public final MediaAdapter owner;
    public final Media media;

    public StartAppShowListener(MediaAdapter owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void adHidden(Ad ad) {
        // The other three callbacks are empty, so an ad that is never displayed does not start
        // playback from this listener.
        MediaAdapter.playMedia(owner, media);
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
