package downloader;

import java.io.File;

/** What a finished download fetched: from where, into which file, how much and how long it took. */
public class DownloadInfo {
    public final String url;
    public final File file;
    public final long totalBytes;
    public final long timeUsedMillis;

    public DownloadInfo(String url, File file, long totalBytes, long timeUsedMillis) {
        this.url = url;
        this.file = file;
        this.totalBytes = totalBytes;
        this.timeUsedMillis = timeUsedMillis;
    }
}
