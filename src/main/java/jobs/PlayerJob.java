package jobs;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import io.reactivex.functions.Action;

/**
 * Writes the player's watch history entry to the local database (run on a background scheduler).
 */
public final class PlayerJob implements Action {
    public final int kind;
    public final EasyPlexMainPlayer player;

    public PlayerJob(EasyPlexMainPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public void run() {
        player.repository.historyDao.insert(player.history);
    }
}
