package casting;

import app.databinding.MediaItemBinding;
import app.ui.handlers.DetailScreen;

/**
 * The home featured carousel under the name the ad-load callback uses; the carousel itself is
 * DetailScreen, and CastMediaHandler is its card.
 */
public class CastScreen extends DetailScreen {

    public class CastMediaHandler extends FeaturedHolder {
        public static final int ID = ITEM_TYPE;
        public final CastScreen outer = CastScreen.this;

        public CastMediaHandler(MediaItemBinding binding) {
            super(binding);
        }
    }
}
