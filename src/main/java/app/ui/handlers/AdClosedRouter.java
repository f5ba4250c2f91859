/*
 * Appnext closed callback that, once the ad closes, starts playback for the stored media on the
 * featured holder, using the play method picked by the type string given at construction.
 */
package app.ui.handlers;

import app.util.Texts;
import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.data.local.entity.Media;

public final class AdClosedRouter implements OnAdClosed {
    /**
     * Must be serie, movie, anime or streaming, matched case-sensitively; any other value makes
     * onAdClosed throw IllegalStateException, and null throws NullPointerException in the string
     * switch.
     */
    public final String mediaType;

    public final DetailScreen.FeaturedHolder owner;
    public final Media media;
    public AdClosedRouter(DetailScreen.FeaturedHolder detailScreen, String title, Media leadMedia) {
        this.owner = detailScreen;
        this.mediaType = title;
        this.media = leadMedia;
    }

    @Override // com.appnext.core.callbacks.OnAdClosed
    public final void onAdClosed() {
        DetailScreen.FeaturedHolder holder = this.owner;
        String type = this.mediaType;
        Media media1 = this.media;

        switch (type) {
            case "serie":
                holder.playSerie(media1);
                return;
            case "movie":
                holder.playMovie(media1);
                return;
            case "anime":
                holder.playAnime(media1);
                return;
            case "streaming":
                holder.playStreaming(media1);
                return;

            default:
                throw new IllegalStateException(Texts.withValue("Unexpected value: ", type));

        }
    }
}
