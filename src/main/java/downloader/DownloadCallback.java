package downloader;

import android.net.Uri;

/**
 * Hears a download's progress and its end; both are called on the main thread. The listener that
 * wants either overrides it.
 */
public class DownloadCallback {

    public void onProgress(String url, long totalBytesRead, long contentLength, long timeUsedMillis) {
    }

    /** t is the failure, or null when the file at path is complete. */
    public boolean onDownloadComplete(Throwable t, Uri path, String url, DownloadInfo info) {
        return false;
    }
}
