package fetch;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.List;

import app.data.model.SubtitleInfo;
import app.data.model.SubtitleServer;
import loaders.SubtitleTask;

/**
 * Run once the subtitle archive had time to arrive: the player plays on with the unpacked subtitle.
 * Kind 2: open-subtitles results of an episode (srt, the first result's language); kind 3: a
 * subtitle server of the title (its type and language).
 */
public final class SubtitleFetchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public SubtitleFetchTask(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        EasyPlexMainPlayer player = ((EasyPlexMainPlayer.SubtitleCallback) owner).player;
        if (kind == 3) {
            SubtitleServer server = (SubtitleServer) value;
            SubtitleTask.playWithLocalSubtitle(player, server.getLang(), SubtitleTask.typeOf(server));
        } else {
            SubtitleInfo info = (SubtitleInfo) ((List) value).get(0);
            SubtitleTask.playWithLocalSubtitle(player, info.getLanguage(), "srt");
        }
    }
}
