/*
 * Room query interface for download rows and the upload_record rows tied to them. Every method
 * blocks on the calling thread except getInfoByIdSingle, which defers getInfoById into a Single.
 */
package com.dordalia.ui.downloadmanager.core.storage;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;

import java.util.List;
import java.util.UUID;

import app.transfer.UploadRecord;

import io.reactivex.Single;

/** The downloads of the engine, oldest first. */
@Dao
public interface DownloadDao {

    @Query("SELECT * FROM download_info ORDER BY date_added")
    List<DownloadInfo> getAllInfo();

    /**
     * Returns null for an unknown id.
     */
    @Query("SELECT * FROM download_info WHERE id = :id")
    DownloadInfo getInfoById(UUID id);

    /**
     * The lookup runs on subscription; when no row matches, fromCallable gets null and the Single
     * fails with a NullPointerException.
     */
    default Single<DownloadInfo> getInfoByIdSingle(UUID id) {
        return Single.fromCallable(() -> getInfoById(id));
    }

    /** The name/value rows kept for one download. */
    @Query("SELECT * FROM upload_record WHERE uuid = :id")
    List<UploadRecord> getUploadRecords(UUID id);

    /**
     * For an existing id the whole row is replaced, setting every column to this object's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void replaceInfo(DownloadInfo info);

    @Update
    void updateInfo(DownloadInfo info);

    @Delete
    void deleteInfo(DownloadInfo info);
}
