package downloader;

/** The listener a download task starts with until the caller sets its own: it hears nothing. */
public final class DownloadCallbacks {
    public static final DownloadCallback NONE = new DownloadCallback();

    private DownloadCallbacks() {
    }
}
