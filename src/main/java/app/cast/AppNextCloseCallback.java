package app.cast;

import app.databinding.MediaItemBinding;
import app.ui.handlers.DetailScreen;

/**
 * The home featured carousel under the name the history task uses; the carousel itself is
 * DetailScreen, and CastMediaHandler is its card.
 */
public class AppNextCloseCallback extends DetailScreen {

    public class CastMediaHandler extends FeaturedHolder {
        public static final int ID = ITEM_TYPE;
        public final AppNextCloseCallback outer = AppNextCloseCallback.this;

        public CastMediaHandler(MediaItemBinding binding) {
            super(binding);
        }
    }
}
