/*
 * Extracts one zip entry as 1.ass into the player's external files directory for either kind of
 * player subtitle callback. Mode 0 casts owner to SubtitleCallback and any other mode to
 * EpisodeSubtitleCallback. Both open the archive in outputFile with a null password and extract
 * the FileHeader passed to accept. The branches differ only in how they report failure: mode 0
 * logs the ZipException, and the other prints its stack trace.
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

public final class SubtitleCallbackAssUnzipConsumer implements Consumer {
    public final int mode;
    public final Object owner;
    public final File outputFile;


    public SubtitleCallbackAssUnzipConsumer(Object owner, File outputFile, int mode) {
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
                // The argument must be a FileHeader, or the cast throws ClassCastException before
                // extraction starts.
                AbstractFileHeader result = (FileHeader) obj;
                try {
                    // A new ZipFile is opened on every call; the entry is renamed 1.ass, the file
                    // PlayerSetupTask points to for type "ass".
                    new ZipFile(file, null).extractFile(result.getFileName(), String.valueOf(owner.player.getExternalFilesDir(
                            Environment.getDataDirectory().getAbsolutePath())), "1.ass");
                } catch (ZipException e) {
                    // On failure the error is logged and the completion log is skipped.
                    Log.e("TAG", "file unzip failed", e);
                    return;
                }

                Log.i("TAG", "file unzip completed");

                break;
            default:


                EasyPlexMainPlayer.EpisodeSubtitleCallback owner_ = (EasyPlexMainPlayer.EpisodeSubtitleCallback) this.owner;
                File file_ = this.outputFile;
                AbstractFileHeader result_ = (FileHeader) obj;
                try {
                    // Same extraction for the episode callback, again renamed 1.ass.
                    new ZipFile(file_, null).extractFile(result_.getFileName(), String.valueOf(owner_.player.getExternalFilesDir(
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
