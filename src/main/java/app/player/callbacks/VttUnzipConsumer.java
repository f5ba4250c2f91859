/*
 * Extracts one zip entry as 1.vtt into the player's external files directory, the file
 * PlayerSetupTask uses when the subtitle type is "vtt". Mode 0 casts owner to SubtitleCallback and
 * any other mode to EpisodeSubtitleCallback. Each branch opens the archive in outputFile with a
 * null password and extracts the FileHeader passed to accept.
 */
package app.player.callbacks;

import android.os.Environment;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.exoplayer2.util.Log;


import java.io.File;
import java.util.function.Consumer;
import net.lingala.zip4j.model.AbstractFileHeader;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.ZipFile;

public final class VttUnzipConsumer implements Consumer {
    public final int mode;
    public final Object owner;
    public final File outputFile;

    public VttUnzipConsumer(Object owner, File outputFile, int mode) {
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
                // The cast requires a FileHeader; any other argument throws ClassCastException.
                AbstractFileHeader result = (FileHeader) obj;
                try {
                    // The directory is the player's external files directory for the type
                    // Environment.getDataDirectory().getAbsolutePath(), and the entry's own name
                    // is replaced by 1.vtt.
                    new ZipFile(file, null).extractFile(result.getFileName(), String.valueOf(owner.player.getExternalFilesDir(
                            Environment.getDataDirectory().getAbsolutePath())), "1.vtt");
                } catch (ZipException e) {
                    // ZipException is printed and the completion log is skipped. Other exceptions
                    // propagate.
                    e.printStackTrace();
                    return;
                }

                Log.i("TAG", "file unzip completed");

                break;
            default:


                EasyPlexMainPlayer.EpisodeSubtitleCallback owner_ = (EasyPlexMainPlayer.EpisodeSubtitleCallback) this.owner;
                File file_ = this.outputFile;
                AbstractFileHeader result_ = (FileHeader) obj;
                try {
                    // The episode branch differs from mode 0 only in the owner type it casts to.
                    new ZipFile(file_, null).extractFile(result_.getFileName(), String.valueOf(owner_.player.getExternalFilesDir(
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
