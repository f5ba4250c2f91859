package app.player.callbacks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Starts the movie when the Vungle ad of the player's unlock dialog ends. Every other callback is
 * ignored.
 */
public class VunglePlayListener implements PlayAdCallback {

    public final EasyPlexMainPlayer player;
    public final Media media;

    public VunglePlayListener(EasyPlexMainPlayer player, Media media) {
        this.player = player;
        this.media = media;
    }

    @Override
    public void onAdEnd(String id) {
        player.playMovie(media);
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
    }

    @Override
    public void onAdStart(String id) {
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
    public void onAdViewed(String id) {
    }

    @Override
    public void creativeId(String id) {
    }

    @Override
    public void onError(String id, VungleException exception) {
    }
}
