/*
 * Extracts one zip entry as a subtitle file into the app's external files directory. The mode
 * decides both the owner type and the output name. Mode 0 expects a SubtitleDownloadObserver and
 * writes "1.vtt". Any other mode expects a SourceListAdapter.SourceHolder, reaches a context
 * through its outer adapter, and writes "1.srt". Each accepted FileHeader names the entry to take
 * from the stored zip, and success is logged.
 */
package app.player.callbacks;

import android.os.Environment;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer.SubtitleDownloadObserver;
import com.google.android.exoplayer2.util.Log;

import ads.SourceListAdapter;

import java.io.File;
import java.util.Objects;
import java.util.function.Consumer;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.AbstractFileHeader;

public final class SubtitleUnzipConsumer implements Consumer {
    public final int mode;
    public final Object owner;
    public final File file;

    public SubtitleUnzipConsumer(Object obj, File file, int i) {
        this.mode = i;
        this.owner = obj;
        this.file = file;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                SubtitleDownloadObserver observer = (SubtitleDownloadObserver) this.owner;

                File srtFile = this.file;
                // The argument must be a FileHeader, and the owner must match the mode, or the casts
                // throw.
                AbstractFileHeader unzipResultBase = (FileHeader) obj;
                Objects.requireNonNull(observer);
                try {
                    ZipFile zipExtractor = new ZipFile(srtFile, null);
                    // The folder is the external files directory for a type named after the data
                    // directory's absolute path. Every mode-0 extraction writes under the same
                    // fixed name.
                    zipExtractor.extractFile(unzipResultBase.getFileName(), String.valueOf(observer.outer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())), "1.vtt");
                } catch (ZipException e) {
                    // Extraction errors are printed and the completion log below is skipped.
                    e.printStackTrace();
                    return;
                }

                Log.i("TAG", "file unzip completed");

                break;
            default:

                // Same flow as mode 0, but the directory comes from the holder's adapter context
                // and the output is an SRT name.
                SourceListAdapter.SourceHolder sourceHolder = (SourceListAdapter.SourceHolder) this.owner;
                File file = this.file;
                AbstractFileHeader unzipResultBase2 = (FileHeader) obj;
                int i = SourceListAdapter.SourceHolder.VIEW_TYPE;
                Objects.requireNonNull(sourceHolder);
                try {
                    ZipFile zipExtractor2 = new ZipFile(file, null);
                    zipExtractor2.extractFile(unzipResultBase2.getFileName(), String.valueOf(sourceHolder.outer.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())), "1.srt");
                } catch (ZipException e2) {
                    // As in mode 0, a ZipException is printed and the success log is skipped.
                    e2.printStackTrace();
                    return;
                }

                Log.i("TAG", "file unzip completed");

                break;
        }
    }
}
