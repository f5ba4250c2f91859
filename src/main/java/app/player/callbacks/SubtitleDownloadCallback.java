package app.player.callbacks;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.List;

import app.data.model.SubtitleInfo;
import app.download.FileDownloader;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

/**
 * The archive of the subtitle picked in the movie subtitle search was downloaded: its entries are
 * extracted as "1.&lt;format&gt;" into the player's external files directory, where the load task
 * of that format reads it.
 */
public final class SubtitleDownloadCallback implements FileDownloader.Listener {
    public final SubtitlePickerSubscriber owner;
    public final List<SubtitleInfo> subtitles;
    public final int which;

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
            zipFile.extractFile(header.getFileName(), folder, "1." + subtitles.get(which).getSubFormat());
        }
        Log.i("TAG", "file unzip completed");
    }
}
