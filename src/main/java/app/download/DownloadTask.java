package app.download;

import android.content.Context;

import java.io.File;

import downloader.DownloadCallback;

/** One download: where from, into which file, its limits and its listeners. */
public class DownloadTask implements Cloneable {
    public Context context;
    public String url;
    public File file;
    /** Expected checksum of the file; empty when none is given. */
    public String checksum = "";
    /** True when the caller chose the file, false when it lies in the cache's download folder. */
    public boolean customFile;
    public boolean uniqueFileName;
    /** Continues a partly written file instead of starting over. */
    public boolean resumable;
    public boolean notificationEnabled;
    public long downloadTimeout;
    public long connectTimeout;
    /** Longest wait for one block of data. */
    public long blockMaxTime;
    public int retryCount;
    public DownloadCallback statusListener;
    public DownloadCallback downloadListener;
    public DownloadCallback progressListener;

    public void setUniqueFileName(boolean uniqueFileName) {
        this.uniqueFileName = uniqueFileName;
    }

    @Override
    public DownloadTask clone() {
        try {
            return (DownloadTask) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
