/*
 * Extracts one entry of a downloaded subtitle zip as "1.ass" into the app's external files
 * directory. The consumer is built with the observer and the zip file, then accepts one zip4j file
 * header naming the entry to pull out. Success is logged.
 */
package app.player.callbacks;

import android.os.Environment;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer.SubtitleDownloadObserver;
import com.google.android.exoplayer2.util.Log;

import java.io.File;
import java.util.Objects;
import java.util.function.Consumer;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.AbstractFileHeader;

public final class AssUnzipConsumer implements Consumer {

    public final SubtitleDownloadObserver activity;

    public final File file;

    public AssUnzipConsumer(SubtitleDownloadObserver activity, File file) {


        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void accept(Object o) {

        SubtitleDownloadObserver activity2 = this.activity;
        File file2 = this.file;
        // The accepted object must be a FileHeader, or the cast throws.
        AbstractFileHeader unzipResultBase = (FileHeader) o;


        Objects.requireNonNull(activity2);
        try {

            ZipFile zipExtractor = new ZipFile(file2, null);


            // The target is the external files folder for a type named after the data directory's
            // absolute path. Every extraction writes to the same fixed name.
            zipExtractor.extractFile(unzipResultBase.getFileName(), String.valueOf(activity2.outer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())), "1.ass");

        } catch (ZipException e) {
            // Extraction errors are printed and the completion log is skipped.
            e.printStackTrace();
            return;
        }

        Log.i("TAG", "file unzip completed");

    }
}
