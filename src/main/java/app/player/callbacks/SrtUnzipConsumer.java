/*
 * Extracts one entry of a subtitle zip archive under a fixed name, with mode choosing both the
 * owner and the name. Mode 0 casts owner to the player's SubtitleCallback and writes the entry as
 * 1.srt into the player's external files directory. Any other mode casts owner to a SourceHolder
 * and writes it as 1.ass into its adapter context's directory. The entry arrives as the argument,
 * and the archive is the file held in outputFile.
 */
package app.player.callbacks;

import android.os.Environment;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.util.Log;

import ads.SourceListAdapter;

import java.io.File;
import java.util.function.Consumer;
import net.lingala.zip4j.model.AbstractFileHeader;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.ZipFile;

public final class SrtUnzipConsumer implements Consumer {
    public final int mode;
    public final Object owner;
    public final File outputFile;

    public SrtUnzipConsumer(Object owner, File outputFile, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.outputFile = outputFile;
    }


    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:


                EasyPlexMainPlayer.SubtitleCallback owner = (EasyPlexMainPlayer.SubtitleCallback) this.owner;
                File file = this.outputFile;
                // A non-FileHeader argument throws ClassCastException before the archive is
                // opened.
                AbstractFileHeader result = (FileHeader) obj;
                try {
                    ZipFile zipExtractor = new ZipFile(file, null);
                    // 1.srt is the name PlayerSetupTask falls back to when the subtitle type is
                    // neither "ass" nor "vtt"; the archive opens with a null password.
                    zipExtractor.extractFile(result.getFileName(), String.valueOf(owner.player.getExternalFilesDir(
                            Environment.getDataDirectory().getAbsolutePath())), "1.srt");
                } catch (ZipException e) {
                    // A ZipException is printed and the log line after it is skipped.
                    e.printStackTrace();
                    return;
                }


                Log.i("TAG", "file unzip completed");

                break;
            default:


                SourceListAdapter.SourceHolder owner_ = (SourceListAdapter.SourceHolder) this.owner;
                File file_ = this.outputFile;
                AbstractFileHeader result_ = (FileHeader) obj;
                int viewType = SourceListAdapter.SourceHolder.VIEW_TYPE;
                try {
                    ZipFile zipExtractor = new ZipFile(file_, null);
                    // This branch renames the entry 1.ass, the name PlayerSetupTask uses for type
                    // "ass".
                    zipExtractor.extractFile(result_.getFileName(), String.valueOf(owner_.adapter.context.getExternalFilesDir(
                            Environment.getDataDirectory().getAbsolutePath())), "1.ass");
                } catch (ZipException e) {
                    e.printStackTrace();
                    return;
                }


                Log.i("TAG", "file unzip completed");

                break;
        }
    }
}
