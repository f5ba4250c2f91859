package featured;

import app.databinding.MediaItemBinding;
import app.ui.handlers.DetailScreen;

/**
 * The home featured carousel under the name the cast-queue listeners use; the carousel itself is
 * DetailScreen, and CastMediaHandler is its card.
 */
public class FeaturedAdapter extends DetailScreen {

    public class CastMediaHandler extends FeaturedHolder {
        public CastMediaHandler(MediaItemBinding binding) {
            super(binding);
        }
    }
}
