package com.dordalia.ui.downloadmanager.core.storage;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.transfer.TransferState;

/** The download folders offered when adding a download: the defaults written at creation and the one in use. */
@Dao
public interface TransferStateDao {

    @Query("SELECT * FROM transfer_state")
    LiveData<List<TransferState>> observeAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TransferState state);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(TransferState... states);

    @Delete
    void delete(TransferState state);
}
