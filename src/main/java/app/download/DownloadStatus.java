package app.download;

/** A submitted download: its task, the limits it runs under, and whether progress is reported. */
public class DownloadStatus {
    public DownloadTask task;
    public long downloadTimeout;
    public long connectTimeout;
    public long blockMaxTime;
    public int retryCount;
    public boolean notifyProgress;
}
