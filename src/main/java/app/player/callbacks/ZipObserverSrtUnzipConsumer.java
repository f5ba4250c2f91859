/*
 * Consumes one zip entry header at a time and extracts that entry from the stored zip into the
 * player's external files directory under the fixed name 1.srt. Because the name is fixed, every
 * entry goes to the same target path.
 */
package app.player.callbacks;

import android.os.Environment;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.util.Log;

import java.io.File;
import java.util.Objects;
import java.util.function.Consumer;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.AbstractFileHeader;

public final class ZipObserverSrtUnzipConsumer implements Consumer {
    public final File zipFile;
    public final EasyPlexMainPlayer.SubtitleZipObserver host;

    public ZipObserverSrtUnzipConsumer(EasyPlexMainPlayer.SubtitleZipObserver host, File zipFile) {
        this.host = host;
        this.zipFile = zipFile;
    }

    @Override
    public final void accept(Object obj) {
        EasyPlexMainPlayer.SubtitleZipObserver host = this.host;
        File zipFile = this.zipFile;
        // The header must be a FileHeader, and its file name selects the entry to extract.
        AbstractFileHeader fileHeader = (FileHeader) obj;
        // Throws NullPointerException if no host was given, before the zip is opened.
        Objects.requireNonNull(host);
        // The zip opens with a null password. The target folder is the app-specific external
        // directory for a type string equal to the device data directory's absolute path.
        try {
            // Extract the entry as 1.srt into the app's external files directory
            new ZipFile(zipFile, null).extractFile(fileHeader.getFileName(), String.valueOf(host.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())), "1.srt");
        } catch (ZipException e) {
            // An extraction failure is printed, and the completion log below is skipped.
            e.printStackTrace();
            return;
        }
        Log.i("TAG", "file unzip completed");
    }
}
