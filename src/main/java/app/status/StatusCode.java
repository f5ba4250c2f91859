package app.status;

/**
 * Download status codes: 19x while pending or running, 200 on success, 4xx/5xx (and 490 for a
 * checksum mismatch) on failure.
 */
public final class StatusCode {
    public static final int STATUS_PENDING = 190;
    public static final int STATUS_RUNNING = 192;
    public static final int STATUS_PAUSED = 193;
    /** A failed try; the download goes on after a pause (its retry is on). */
    public static final int STATUS_WAITING_TO_RETRY = 194;
    /** Waiting for an unmetered network (the download asked for one). */
    public static final int STATUS_WAITING_FOR_NETWORK = 195;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_HTTP_DATA_ERROR = 495;

    private StatusCode() {
    }

    public static boolean isStatusError(int status) {
        return status >= 400 && status < 600;
    }

    public static boolean isStatusFinished(int status) {
        return status >= 200 && status < 300 || isStatusError(status);
    }
}
