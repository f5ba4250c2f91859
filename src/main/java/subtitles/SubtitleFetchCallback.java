package subtitles;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.Locale;

import app.data.model.SubtitleInfo;
import app.download.FileDownloader;
import app.player.callbacks.SubtitleListObserver;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

/**
 * The archive of the subtitle picked in the episode subtitle search was downloaded: its first .srt entry is
 * extracted as "1.srt" into the player's external files directory, then the task that reads it (SubtitleApplyTask) runs.
 */
public final class SubtitleFetchCallback implements FileDownloader.Listener {
    public final SubtitleListObserver observer;
    public final List<SubtitleInfo> subtitles;
    public final int which;
    /** The apply task, set by the picker before the download completes. */
    public Runnable task;

    public SubtitleFetchCallback(SubtitleListObserver observer, List<SubtitleInfo> subtitles, int which) {
        this.observer = observer;
        this.subtitles = subtitles;
        this.which = which;
    }

    @Override
    public void onDownloadComplete(File file) throws ZipException {
        ZipFile zipFile = new ZipFile(file);
        String folder = String.valueOf(observer.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()));
        for (FileHeader header : zipFile.getFileHeaders()) {
            if (header.isDirectory() || !header.getFileName().toLowerCase(Locale.ROOT).endsWith(".srt")) {
                continue;
            }
            zipFile.extractFile(header.getFileName(), folder, "1.srt");
            break;
        }
        Log.i("TAG", "file unzip completed");
        task.run();
    }
}
