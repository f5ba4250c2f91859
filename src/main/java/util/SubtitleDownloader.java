package util;

import app.download.FileDownloader;

/**
 * The subtitle pickers' name for the file downloader: it fetches the chosen subtitle archive into
 * the path it is made with and tells its listener.
 */
public class SubtitleDownloader extends FileDownloader {

    public SubtitleDownloader(String path, Listener listener) {
        super(path, listener);
    }
}
