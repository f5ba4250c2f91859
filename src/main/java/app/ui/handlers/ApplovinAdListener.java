package app.ui.handlers;

import app.databinding.MediaItemBinding;

/**
 * The home latest-episodes row under the name the history task and the episode dialogs use; the
 * row itself is ViewerFragment, and SettingsDialogHolderTwo is its card.
 */
public class ApplovinAdListener extends ViewerFragment {

    public class SettingsDialogHolderTwo extends AdController {
        public final ApplovinAdListener outer = ApplovinAdListener.this;
        public final ApplovinAdListener parent = ApplovinAdListener.this;

        public SettingsDialogHolderTwo(MediaItemBinding binding) {
            super(binding);
        }
    }
    /** The same card under the name the ad-click callback uses. */
    public class EpisodeActionHandler extends AdController {
        public EpisodeActionHandler(MediaItemBinding binding) {
            super(binding);
        }
    }
}
