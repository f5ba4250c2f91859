package app.player.callbacks;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.Locale;

import app.data.model.SubtitleInfo;
import app.download.FileDownloader;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

/**
 * The archive of the subtitle picked in the movie subtitle search was downloaded: its first entry of
 * that format is extracted as "1.&lt;format&gt;" into the player's external files directory, then the load task
 * of that format, which reads it, runs.
 */
public final class SubtitleDownloadCallback implements FileDownloader.Listener {
    public final SubtitlePickerSubscriber owner;
    public final List<SubtitleInfo> subtitles;
    public final int which;
    /** The load task of the picked format, set by the picker before the download completes; null for a format with none. */
    public Runnable task;

    public SubtitleDownloadCallback(SubtitlePickerSubscriber owner, List<SubtitleInfo> subtitles, int which) {
        this.owner = owner;
        this.subtitles = subtitles;
        this.which = which;
    }

    @Override
    public void onDownloadComplete(File file) throws ZipException {
        ZipFile zipFile = new ZipFile(file);
        String folder = String.valueOf(owner.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()));
        for (FileHeader header : zipFile.getFileHeaders()) {
            if (header.isDirectory() || !header.getFileName().toLowerCase(Locale.ROOT).endsWith("." + subtitles.get(which).getSubFormat())) {
                continue;
            }
            zipFile.extractFile(header.getFileName(), folder, "1." + subtitles.get(which).getSubFormat());
            break;
        }
        Log.i("TAG", "file unzip completed");
        if (task != null) {
            task.run();
        }
    }
}
