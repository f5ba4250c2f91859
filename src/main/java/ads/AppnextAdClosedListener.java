/*
 * When an Appnext interstitial closes, it starts playback of the stored media on its owner. The
 * kind tells what the owner is: 0 means a MediaAdapter view holder, and anything else means an
 * EpisodeAdapter.
 */
package ads;

import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.data.local.entity.Media;

public final class AppnextAdClosedListener implements OnAdClosed {
    public final int kind;
    public final Object owner;
    public final Media media;

    public AppnextAdClosedListener(Object owner, Media media, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.media = media;
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 0:
                // The casts throw ClassCastException if the kind does not match the owner's real
                // type.
                MediaAdapter.MediaViewHolder holder = (MediaAdapter.MediaViewHolder) this.owner;
                Media item = this.media;
                MediaAdapter.playMedia(holder.adapter, item);
                return;
            default:
                ((EpisodeAdapter) this.owner).playMedia(this.media);
                return;
        }
    }
}
