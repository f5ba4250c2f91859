/*
 * Extracts the archive entry passed to accept, a zip4j FileHeader, from the archive file given at
 * construction into the player's external files folder for the data directory path, always under
 * the name 1.vtt; the listener only supplies that folder through its outer player.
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

/**
 * Works like kind 0 of DownloadSrtUnzipConsumer, but the extracted entries are written as "1.vtt".
 */
public final class DownloadVttUnzipConsumer implements Consumer {
    public final EasyPlexMainPlayer.SubtitleDownloadListener listener;
    public final File file;

    public DownloadVttUnzipConsumer(EasyPlexMainPlayer.SubtitleDownloadListener downloadListener, File file) {
        this.listener = downloadListener;
        this.file = file;
    }

    @Override
    public final void accept(Object obj) {
        EasyPlexMainPlayer.SubtitleDownloadListener downloadListener = this.listener;
        File file = this.file;
        // Any object other than a FileHeader throws ClassCastException before the archive is
        // opened.
        FileHeader unzipResult = (FileHeader) obj;
        // A null listener fails here with NullPointerException, before extraction starts.
        Objects.requireNonNull(downloadListener);
        try {
            // A ZipException is only printed; the completion log runs only after a successful
            // extraction.
            new ZipFile(file, null).extractFile(unzipResult.getFileName(),
                    downloadListener.outer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "", "1.vtt");
            Log.i("TAG", "file unzip completed");
        } catch (ZipException e) {
            e.printStackTrace();
            Log.e("TAG", "file unzip failed", e);
        }
    }
}
