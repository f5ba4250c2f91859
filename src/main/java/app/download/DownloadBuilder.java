package app.download;

/** Holds the task being set up, copied from the default one, until it is submitted. */
public class DownloadBuilder<T> {
    public DownloadTask task;
}
