package app.ui.handlers;

import app.databinding.MediaItemBinding;

/**
 * The home latest-episodes row under the name the stream-link handlers use; the row itself is
 * ViewerFragment, and EpisodeActionHandler is its card.
 */
public class EpisodeAdapter extends ViewerFragment {

    public class EpisodeActionHandler extends AdController {
        public EpisodeActionHandler(MediaItemBinding binding) {
            super(binding);
        }
    }
}
