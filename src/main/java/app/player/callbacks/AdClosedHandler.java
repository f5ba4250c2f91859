package app.player.callbacks;

import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import ads.MediaAdapter2;

/**
 * Plays the title once an Appnext interstitial closes: kind 0 in the player, any other kind from a
 * player list row.
 */
public final class AdClosedHandler implements OnAdClosed {
    public final Object owner;
    public final Media media;
    public final int kind;

    public AdClosedHandler(Object owner, Media media, int kind) {
        this.owner = owner;
        this.media = media;
        this.kind = kind;
    }

    @Override
    public void onAdClosed() {
        if (kind == 0) {
            ((EasyPlexMainPlayer) owner).playMovie(media);
        } else {
            ((MediaAdapter2.MediaViewHolder) owner).playMedia(media);
        }
    }
}
