package app.ui.handlers;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

/**
 * The player's history save: app.dispatch3.CallbackDispatcher kind 6 inserts the player's current
 * history entry through the repository.
 */
public final class HistoryScreen {
    private HistoryScreen() {
    }

    public static final class SaveListener {
        public final EasyPlexMainPlayer outer;

        public SaveListener(EasyPlexMainPlayer outer) {
            this.outer = outer;
        }
    }
}
