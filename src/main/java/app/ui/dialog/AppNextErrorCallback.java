package app.ui.dialog;

import android.net.Uri;

import androidx.databinding.BaseObservable;

/**
 * The add-download form's values. totalBytes is -1 until the link was fetched; storageFreeSpace is
 * the free space of dirPath, read when the download is created.
 */
public class AppNextErrorCallback extends BaseObservable {
    public String url;
    public String fileName;
    public Uri dirPath;
    public String userAgent;
    public String referer;
    public String checksum;
    public String mediaId;
    public boolean replaceFile;
    public long totalBytes = -1;
    public long storageFreeSpace = -1;
    /** A failed download is tried again; it goes only over an unmetered network; in how many pieces it is fetched. */
    public boolean retry = true;
    public boolean unmeteredConnectionsOnly;
    public int numPieces = 1;
}
