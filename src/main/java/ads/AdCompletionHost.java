package ads;

import android.content.Context;

import databinding.EpisodeRowBinding;
import episodes.Episode;

/**
 * Name under which the ad dialog and its close callback reach the player's episode row holder (an
 * EpisodeListAdapter row, also reached as AdDialogController.AdCompletionHandler).
 */
public class AdCompletionHost {

    public static class AdCompletionHandler extends AdDialogController.AdCompletionHandler {
        public static final int initMarker = 0;

        public AdCompletionHandler(EpisodeListAdapter adapter, EpisodeRowBinding binding) {
            super(adapter, binding);
        }

        // playEpisode under the name the ad close callback calls
        public final void complete(Episode episode, int index, Context context) {
            playEpisode(episode, index, context);
        }
    }
}
