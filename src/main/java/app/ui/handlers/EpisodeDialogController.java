package app.ui.handlers;

import app.databinding.MediaItemBinding;
import com.dordalia.data.model.episode.LatestEpisodes;

/**
 * The home latest-episodes row under the name the player-choice sheet uses; the row itself is
 * ViewerFragment, and SettingsDialogHolder is its card.
 */
public class EpisodeDialogController extends ViewerFragment {

    public class SettingsDialogHolder extends AdController {
        public SettingsDialogHolder(MediaItemBinding binding) {
            super(binding);
        }

        /** The sheet's app-player choice: the episode's own link plays in the app's player; the id adds nothing. */
        public static void show(AdController owner, LatestEpisodes episode, int episodeId) {
            playEpisodeWithLink(owner, episode, episode.getLink());
        }
    }
}
