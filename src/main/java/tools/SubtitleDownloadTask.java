package tools;

import app.download.FileDownloader;

/**
 * The subtitle rows' name for the file downloader: it fetches the chosen subtitle archive into the
 * path it is made with and tells its listener.
 */
public class SubtitleDownloadTask extends FileDownloader {

    public SubtitleDownloadTask(String path, Listener listener) {
        super(path, listener);
    }
}
