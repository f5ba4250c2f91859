package screens;

import app.databinding.MediaItemBinding;
import app.ui.handlers.DetailScreen;

/**
 * The home featured carousel under the name the stream-choice buttons use; the carousel itself is
 * DetailScreen, ItemViewHolder its card and MediaHolder a card's stream request.
 */
public class StreamingAdapter extends DetailScreen {

    public class ItemViewHolder extends FeaturedHolder {
        public ItemViewHolder(MediaItemBinding binding) {
            super(binding);
        }

        public class MediaHolder extends FeaturedHolder.MediaHolder {
        }
    }
}
