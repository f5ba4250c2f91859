/*
 * Starts a live TV item through LiveTvAdapter.playMedia once the StartApp ad reports it was
 * displayed. Hidden, clicked and not-displayed events do nothing, so an ad that fails to display
 * never starts the item.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class LiveTvStartAppDisplayListener implements AdDisplayListener {

    public final LiveTvAdapter owner;
    public final Media media;

    public LiveTvStartAppDisplayListener(LiveTvAdapter owner, Media item) {
        this.owner = owner;
        this.media = item;
    }

    @Override
    public void adHidden(Ad ad) {

    }

    @Override
    public void adDisplayed(Ad ad) {
        LiveTvAdapter.playMedia(owner, media);

    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {

    }

}
