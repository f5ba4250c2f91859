/*
 * Starts a MediaAdapter2 item after a Vungle ad finishes. The three-argument onAdEnd calls the
 * holder's playMedia with the stored media, whatever the completed and CTA flags are. Every other
 * play event is empty, including the one-argument onAdEnd and errors, so playback follows only
 * that callback.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class InterstitialVunglePlayCallback implements PlayAdCallback {
    public final MediaAdapter2.MediaViewHolder owner;
    public final Media media;

    public InterstitialVunglePlayCallback(MediaAdapter2.MediaViewHolder owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void creativeId(String id) {
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        this.owner.playMedia(media);
    }

    @Override
    public void onAdEnd(String id) {

    }

    @Override
    public void onAdStart(String id) {

    }

    @Override
    public void onAdViewed(String id) {

    }

    @Override
    public void onAdClick(String id) {

    }

    @Override
    public void onAdRewarded(String id) {

    }

    @Override
    public void onAdLeftApplication(String id) {

    }

    @Override
    public void onError(String id, VungleException exception) {

    }
}
