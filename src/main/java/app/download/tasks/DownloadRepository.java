/*
 * Keeps download records through the database's download DAO and publishes the list of transfer
 * states as LiveData. The constructor connects the transfer-state DAO's observeAll stream to
 * downloadsLiveData, which liveItems also points at, through a ResultObserver. removeDownload
 * deletes the record and then, if asked, deletes the file through the storage facade. saveDownload
 * chooses between replacing and updating a record.
 */
package app.download.tasks;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MediatorLiveData;

import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;

import db.FacadeHelper;
import db.FileSystemFacade;
import db.FileSystemFacadeImpl;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.UUID;


import app.ui.listeners.ResultObserver;

import app.transfer.TransferState;
import app.transfer.UploadRecord;
import timber.log.Timber;

/** Repository for the downloads kept in the {@link AppDatabase} */
public class DownloadRepository implements DownloadStore {

    public static final int PAGE_TYPE = 0;
    public final AppDatabase database;
    public final FileSystemFacade storage;
    public final MediatorLiveData<List<TransferState>> downloadsLiveData;
    /** The name ResultObserver posts under; the same LiveData as downloadsLiveData. */
    public final MediatorLiveData<List<TransferState>> liveItems;
    public final Context context;

    public DownloadRepository(final Context context, final AppDatabase database) {
        this.context = context;
        this.database = database;
        // removeDownload casts this facade to FileSystemFacadeImpl, so any other implementation
        // makes file deletion throw ClassCastException, which the catch there does not cover.
        this.storage = FacadeHelper.getFileSystemFacade(context);
        this.downloadsLiveData = new MediatorLiveData<>();
        this.liveItems = this.downloadsLiveData;

        // MediatorLiveData only observes this source while it has active observers, so
        // ResultObserver receives DAO changes only during that time.
        downloadsLiveData.addSource(
                database.transferStateDao().observeAll(),
                new ResultObserver(this, database, 1));
    }

    @Override
    public void removeDownload(final DownloadInfo download, final boolean deleteFile) {
        // The record is deleted first, so it stays deleted even when the file lookup returns null
        // or the file deletion fails.
        database.downloadDao().deleteInfo(download);

        if (deleteFile) {
            try {
                Uri uri = ((FileSystemFacadeImpl) storage).getFileUri(download.dirPath, download.fileName);

                if (uri == null) {
                    return;
                }

                ((FileSystemFacadeImpl) storage).resolver.forUri(uri).deleteFile(uri);
            } catch (final FileNotFoundException | SecurityException e) {
                // Failures are only logged, and the caller gets no signal that the file is still
                // there.
                Timber.tag("e").e(Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public List<UploadRecord> getUploadRecords(final UUID downloadId) {
        return database.downloadDao().getUploadRecords(downloadId);
    }

    @Override
    public DownloadInfo getDownload(final UUID downloadId) {
        return database.downloadDao().getInfoById(downloadId);
    }

    @Override
    public void saveDownload(final DownloadInfo download,
                             final boolean requireExisting,
                             final boolean replaceExisting) {
        // With requireExisting set, a download whose id is not yet stored is dropped without being
        // saved.
        if (requireExisting && (database.downloadDao().getInfoById(download.id) == null)) {
            return;
        }

        if (replaceExisting) {
            database.downloadDao().replaceInfo(download);
        } else {
            database.downloadDao().updateInfo(download);
        }
    }
}
