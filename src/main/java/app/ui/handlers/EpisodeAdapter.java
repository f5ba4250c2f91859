package app.ui.handlers;

import app.databinding.MediaItemBinding;
import com.dordalia.data.model.episode.LatestEpisodes;
import io.reactivex.Observer;

/**
 * The home latest-episodes row (the other episodes row is ViewerFragment); EpisodeActionHandler is its card, whose
 * episodes offer their links through StreamLinkObserver.
 */
public class EpisodeAdapter extends ViewerFragment {

    @Override
    public AdController newCard(MediaItemBinding binding) {
        return new EpisodeActionHandler(binding);
    }

    public class EpisodeActionHandler extends AdController {
        public EpisodeActionHandler(MediaItemBinding binding) {
            super(binding);
        }

        /** This row's episodes offer their links through StreamLinkObserver. */
        @Override
        public Observer linksObserver(LatestEpisodes episode) {
            return new StreamLinkObserver(this, episode, episode.getLink());
        }
    }
}
