package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import app.data.model.SubtitleServer;
import loaders.SubtitleTask;

/**
 * An episode's subtitle server in the preferred language gives a
 * plain subtitle file, and the player plays on with it side-loaded from its link.
 */
public final class SubtitleSideloadTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public SubtitleSideloadTask(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        EasyPlexMainPlayer player = ((EasyPlexMainPlayer.SubtitleCallback) owner).player;
        SubtitleServer server = (SubtitleServer) value;
        SubtitleTask.playWithSubtitle(player, server.getLang(), server.getType(), server.getLink());
    }
}
