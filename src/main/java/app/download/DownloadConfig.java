/*
 * init builds a fresh task under the instance lock and swaps it in whole, so an earlier default
 * object is never changed by a later init.
 */
package app.download;

/** Holds the task every new download is copied from. */
public final class DownloadConfig {
    public static final DownloadConfig INSTANCE = new DownloadConfig();

    public DownloadTask defaultTask;

    public synchronized void init() {
        DownloadTask task = new DownloadTask();
        task.connectTimeout = 15_000L;
        task.blockMaxTime = 60_000L;
        task.downloadTimeout = 0L;
        task.retryCount = 3;
        task.notificationEnabled = true;
        defaultTask = task;
    }
}
