/*
 * Extracts one entry of a zip archive into the player activity's external files directory, always
 * under the name "1.srt", when accept is called with that entry's FileHeader. The kind value
 * decides how the stored listener is cast: 0 treats it as a SubtitleDownloadListener, and any
 * other value treats it as an ExternalSubtitleDownloadListener. Apart from the cast, both branches
 * run the same steps and reach the activity through the listener's outer field. Success and
 * failure are only logged and never returned to the caller.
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

public final class DownloadSrtUnzipConsumer implements Consumer {
    // Selects which download listener type the extracted subtitle belongs to
    public final int kind;
    public final Object listener;
    public final File file;

    /**
     * The arguments come in the order listener, archive, kind. The listener has to match the cast
     * that kind selects, or accept throws ClassCastException.
     */
    public DownloadSrtUnzipConsumer(Object obj, File file, int i) {
        this.kind = i;
        this.listener = obj;
        this.file = file;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                EasyPlexMainPlayer.SubtitleDownloadListener downloadListener = (EasyPlexMainPlayer.SubtitleDownloadListener) this.listener;
                File file = this.file;
                // The consumed value must be a FileHeader. Only its file name is read, and it
                // picks which entry to extract.
                FileHeader unzipResult = (FileHeader) obj;
                // A null listener throws NullPointerException here, before the archive is opened.
                Objects.requireNonNull(downloadListener);
                try {
                    // Entries are extracted as "1.srt" into the app's external files directory. A
                    // ZipException is logged and skips the completion log.
                    new ZipFile(file, null).extractFile(unzipResult.getFileName(),
                            downloadListener.outer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "", "1.srt");
                } catch (ZipException e) {
                    Log.e("TAG", "file unzip failed", e);
                    return;
                }
                Log.i("TAG", "file unzip completed");
                return;
            default:
                EasyPlexMainPlayer.ExternalSubtitleDownloadListener externalListener = (EasyPlexMainPlayer.ExternalSubtitleDownloadListener) this.listener;
                File file2 = this.file;
                FileHeader unzipResult2 = (FileHeader) obj;
                Objects.requireNonNull(externalListener);
                try {
                    // Each call opens a new ZipFile on the same archive and targets the same
                    // "1.srt" name, whatever the entry is called. Appending "" turns the directory
                    // File into its path string.
                    new ZipFile(file2, null).extractFile(unzipResult2.getFileName(),
                            externalListener.outer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "", "1.srt");
                } catch (ZipException e2) {
                    Log.e("TAG", "file unzip failed", e2);
                    return;
                }
                Log.i("TAG", "file unzip completed");
                return;
        }
    }
}
