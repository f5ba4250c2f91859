package com.dordalia.ui.downloadmanager.core.model.data.entity;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.UUID;

import app.status.StatusCode;

/**
 * One download: where it comes from, where it goes, and how far it got. statusCode follows
 * StatusCode; totalBytes is -1 while the size is unknown.
 */
@Entity(tableName = "download_info")
public class DownloadInfo {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public final UUID id;
    @ColumnInfo(name = "url")
    public final String url;
    @ColumnInfo(name = "dir_path")
    public Uri dirPath;
    @ColumnInfo(name = "file_name")
    public String fileName;
    @ColumnInfo(name = "user_agent")
    public String userAgent;
    @ColumnInfo(name = "referer")
    public String referer;
    @ColumnInfo(name = "checksum")
    public String checksum;
    @ColumnInfo(name = "media_id")
    public String mediaId;
    @ColumnInfo(name = "replace_file")
    public boolean replaceFile;
    @ColumnInfo(name = "total_bytes")
    public long totalBytes = -1;
    @ColumnInfo(name = "downloaded_bytes")
    public volatile long downloadedBytes;
    @ColumnInfo(name = "status_code")
    public volatile int statusCode = StatusCode.STATUS_PENDING;
    @ColumnInfo(name = "status_msg")
    public String statusMsg;
    /** 2 once the finished file was handed to the media scanner. */
    @ColumnInfo(name = "media_scan_state")
    public int mediaScanState;
    @ColumnInfo(name = "description")
    public String description;
    /** A download that fails on the way (an I/O error, a 5xx answer) is tried again after a pause. */
    @ColumnInfo(name = "retry")
    public boolean retry = true;
    /** The download waits for an unmetered network (STATUS_WAITING_FOR_NETWORK) while the network is metered. */
    @ColumnInfo(name = "unmetered_connections_only")
    public boolean unmeteredConnectionsOnly;
    /** How many ranges of the file are fetched side by side. */
    @ColumnInfo(name = "num_pieces")
    public int numPieces = 1;
    @ColumnInfo(name = "date_added")
    public final long dateAdded;

    public DownloadInfo(Uri dirPath, String url, String fileName) {
        this(UUID.randomUUID(), dirPath, url, fileName, System.currentTimeMillis());
    }

    public DownloadInfo(@NonNull UUID id, Uri dirPath, String url, String fileName, long dateAdded) {
        this.id = id;
        this.dirPath = dirPath;
        this.url = url;
        this.fileName = fileName;
        this.dateAdded = dateAdded;
    }

    /** Percent done, or -1 while the size is unknown. */
    public int getProgress() {
        return totalBytes > 0 ? (int) (downloadedBytes * 100 / totalBytes) : -1;
    }
}
