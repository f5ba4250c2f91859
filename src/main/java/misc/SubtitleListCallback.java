package misc;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.io.File;
import java.util.List;

import app.data.model.SubtitleServer;
import app.download.FileDownloader;
import loaders.SubtitleTask;
import net.lingala.zip4j.exception.ZipException;

/**
 * The archive of a title's first subtitle server was downloaded (no server had the preferred
 * language): its subtitle is unpacked for the player.
 */
public final class SubtitleListCallback implements FileDownloader.Listener {
    public final int kind;
    public final Object owner;
    public final Object value;

    public SubtitleListCallback(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onDownloadComplete(File file) throws ZipException {
        EasyPlexMainPlayer player = ((EasyPlexMainPlayer.SubtitleCallback) owner).player;
        SubtitleServer server = (SubtitleServer) ((List) value).get(0);
        SubtitleTask.unzip(player, file, SubtitleTask.typeOf(server));
    }
}
