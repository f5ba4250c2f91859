package callbacks;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.List;

import app.data.model.SubtitleInfo;
import loaders.SubtitleTask;

/**
 * Run once a movie's open-subtitles archive had time to arrive and be unpacked: the player plays on
 * with it (srt, in the first result's language).
 */
public final class SubtitleCleanupTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public SubtitleCleanupTask(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        EasyPlexMainPlayer player = ((EasyPlexMainPlayer.SubtitleCallback) owner).player;
        SubtitleInfo info = (SubtitleInfo) ((List) value).get(0);
        SubtitleTask.playWithLocalSubtitle(player, info.getLanguage(), "srt");
    }
}
