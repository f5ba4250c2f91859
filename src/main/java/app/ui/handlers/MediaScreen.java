package app.ui.handlers;

import app.databinding.MediaItemBinding;
import app.util.ImageLoader;
import com.dordalia.data.local.entity.Media;

/**
 * The home featured carousel under the name the ad-click callback uses; the carousel itself is
 * DetailScreen, and CastMediaHandler is its card.
 */
public class MediaScreen extends DetailScreen {

    public class CastMediaHandler extends FeaturedHolder {
        public final MediaScreen outer = MediaScreen.this;

        public CastMediaHandler(MediaItemBinding binding) {
            super(binding);
        }

        /** The card's player-choice sheet as its buttons reach it (see MediaHolder). */
        public class DownloadItemHolder extends MediaHolder {
        }

        /** The card's quality chooser as its player buttons reach it (see MediaHolder). */
        public class StreamItemHolder extends MediaHolder {
        }

        /** Plays the card's title from the picked quality in the app's player; the link's extra is not used. */
        public static void handle(FeaturedHolder holder, Media media, String url, String extra) {
            ImageLoader.launchMedia(holder.outer.context, url, media, holder.outer.settings);
        }
    }
}
