package app.ui.handlers;

import app.databinding.MediaItemBinding;

/**
 * The home latest-episodes row under the name the cast queue menu and the Appnext open handler
 * use; the row itself is ViewerFragment. EpisodeViewHolder and ItemViewHolder are its card.
 */
public class EpisodesAdapter extends ViewerFragment {

    public class EpisodeViewHolder extends AdController {
        public EpisodeViewHolder(MediaItemBinding binding) {
            super(binding);
        }
    }

    public class ItemViewHolder extends AdController {
        public static final int INIT_FLAG = initMarker;

        public ItemViewHolder(MediaItemBinding binding) {
            super(binding);
        }
    }
}
