/*
 * Extracts one entry of a subtitle zip archive under a fixed file name, with mode choosing both
 * the owner and the name. Mode 0 casts owner to the player's SubtitleCallback and writes the entry
 * as 1.ass under the player's external files directory. Any other mode casts owner to a
 * SourceHolder and writes it as 1.vtt under its adapter context's directory. The archive read is
 * the file held in outputFile.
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

public final class AssVttUnzipConsumer implements Consumer {
    /**
     * 0 selects the SubtitleCallback owner and the 1.ass name; every other value selects the
     * SourceHolder owner and 1.vtt, so an owner of the wrong type throws ClassCastException.
     */
    public final int mode;
    public final Object owner;
    public final File outputFile;



    public AssVttUnzipConsumer(Object owner, File outputFile, int mode) {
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
                // obj must be an FileHeader; anything else throws ClassCastException.
                AbstractFileHeader result = (FileHeader) obj;
                try {
                    ZipFile zipExtractor = new ZipFile(file, null);
                    // The archive opens with a null password, and the entry is renamed 1.ass, the
                    // name PlayerSetupTask builds its subtitle URI from for type "ass".
                    zipExtractor.extractFile(result.getFileName(), String.valueOf(owner.player.getExternalFilesDir(
                            Environment.getDataDirectory().getAbsolutePath())), "1.ass");
                } catch (ZipException e) {
                    // ZipException is printed and the completion log below is skipped.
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
                    // Same extraction as mode 0, but the directory comes from the adapter's
                    // context and the entry is renamed 1.vtt.
                    zipExtractor.extractFile(result_.getFileName(), String.valueOf(owner_.adapter.context.getExternalFilesDir(
                            Environment.getDataDirectory().getAbsolutePath())), "1.vtt");
                } catch (ZipException e) {
                    e.printStackTrace();
                    return;
                }


                Log.i("TAG", "file unzip completed");

                break;
        }
    }
}
