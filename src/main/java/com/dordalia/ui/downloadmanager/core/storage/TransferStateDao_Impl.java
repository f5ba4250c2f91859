/*
 * Implements TransferStateDao against the transfer_state table, whose rows hold a name, a byte
 * count and a finished flag. observeAll returns LiveData that re-runs its query whenever Room's
 * invalidation tracker reports a change to that table. insert, insertAll and delete each write in
 * their own transaction on the database passed in.
 */
package com.dordalia.ui.downloadmanager.core.storage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.transfer.TransferState;

/**
 * The implementation Room's annotation processor would generate for TransferStateDao, written out
 * by hand.
 */
public final class TransferStateDao_Impl implements TransferStateDao {
    private final RoomDatabase __db;

    public TransferStateDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    @Override
    public LiveData<List<TransferState>> observeAll() {
        // One query object serves every re-run of the callable below, so it is released only in
        // the callable's finalize, not after each run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM transfer_state", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"transfer_state"}, false, new Callable<List<TransferState>>() {
            @Override
            public List<TransferState> call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Column indexes are resolved once per run, before the loop, instead of once
                    // per row.
                    final int _c_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int _c_bytesDone = CursorUtil.getColumnIndexOrThrow(cursor, "bytes_done");
                    final int _c_finished = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
                    final List<TransferState> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final TransferState state = new TransferState(cursor.getString(_c_name));
                        state.bytesDone = cursor.getLong(_c_bytesDone);
                        // finished is stored as 0 or 1; any non-zero value reads as true.
                        state.finished = cursor.getInt(_c_finished) != 0;
                        result.add(state);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void insert(TransferState state) {
        // REPLACE lets the given state overwrite a conflicting stored row, while insertAll below
        // keeps the stored row instead.
        write("INSERT OR REPLACE INTO `transfer_state` (`name`,`bytes_done`,`finished`) VALUES (?,?,?)", state);
    }

    @Override
    public void insertAll(TransferState... states) {
        // With IGNORE a conflicting state is skipped without error, so existing rows keep their
        // values.
        write("INSERT OR IGNORE INTO `transfer_state` (`name`,`bytes_done`,`finished`) VALUES (?,?,?)", states);
    }

    @Override
    public void delete(TransferState state) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        SupportSQLiteStatement stmt = null;
        try {
            stmt = __db.compileStatement("DELETE FROM `transfer_state` WHERE `name` = ?");
            // The row is matched by name alone; bytesDone and finished play no part.
            stmt.bindString(1, state.name);
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            DownloadDao_Impl.closeQuietly(stmt);
        }
    }

    /**
     * One compiled statement is rebound and executed for each state inside a single transaction,
     * so an exception rolls back the whole batch. An empty array commits a transaction that wrote
     * nothing.
     */
    private void write(String sql, TransferState... states) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        SupportSQLiteStatement stmt = null;
        try {
            stmt = __db.compileStatement(sql);
            for (TransferState state : states) {
                stmt.bindString(1, state.name);
                stmt.bindLong(2, state.bytesDone);
                stmt.bindLong(3, state.finished ? 1 : 0);
                stmt.executeInsert();
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            DownloadDao_Impl.closeQuietly(stmt);
        }
    }
}
