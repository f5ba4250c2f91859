package ads;

import databinding.EpisodeRowBinding;

/**
 * Name under which the watch and history listeners reach the player's episode list; its
 * AdCompletionHandler is that list's row holder (an EpisodeListAdapter row).
 */
public class AdDialogController {

    public static class AdCompletionHandler extends EpisodeListAdapter.AdDialogHolder.AdCompletionHandler {
        public static final int ID = 0;

        public AdCompletionHandler(EpisodeListAdapter adapter, EpisodeRowBinding binding) {
            super(adapter, binding);
        }
    }
}
