/*
 * StartApp display listener that plays the stored media item through the view holder as soon as
 * the ad is displayed, not when it is closed.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppMediaListener implements AdDisplayListener {

    public final MediaAdapter2.MediaViewHolder listener;
    public final Media media;

    public StartAppMediaListener(MediaAdapter2.MediaViewHolder listener, Media media) {

        this.listener = listener;
        this.media = media;
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adDisplayed(Ad ad) {

        listener.playMedia(media);
    }

    @Override
    public void adHidden(Ad ad) {

    }

    /**
     * A failed display leaves the item unplayed, since this callback and adHidden are empty.
     */
    @Override
    public void adNotDisplayed(Ad ad) {

    }
}
