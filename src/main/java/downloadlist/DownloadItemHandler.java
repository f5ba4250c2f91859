package downloadlist;

import android.content.Context;

import com.dordalia.data.local.entity.Download;

import app.click.VlcLauncher;
import app.util.ImageLoader;

/**
 * The menu of one saved download under the name the player-choice buttons use: MX Player gets the
 * file with the user agent of holder.outer's settings, VLC (as a VlcLauncher) too, the app's player plays it here.
 */
public class DownloadItemHandler extends VlcLauncher {
    public final Context context;

    public DownloadItemHandler(Row holder, Context context) {
        super(holder);
        this.context = context;
    }

    /** Plays the downloaded file in the app's player. */
    public void playDownload(Download download, String url) {
        ImageLoader.playWithQuality(context, download.getTitle(), url, null);
    }
}
