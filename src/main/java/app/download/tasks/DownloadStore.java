/*
 * Declares storage for downloads: fetch a download or its upload records by UUID, save one with
 * two boolean flags (requireExisting, replaceExisting), and remove one, optionally deleting its
 * file.
 */
package app.download.tasks;

import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;

import java.util.List;
import java.util.UUID;

import app.transfer.UploadRecord;

/** Where the download manager keeps its downloads. */
public interface DownloadStore {
    void removeDownload(DownloadInfo download, boolean deleteFile);

    List<UploadRecord> getUploadRecords(UUID downloadId);

    DownloadInfo getDownload(UUID downloadId);

    void saveDownload(DownloadInfo download, boolean requireExisting, boolean replaceExisting);
}
