/*
 * Reads and writes download records in the download_info table, and upload records in
 * upload_record, through the Room database given to the constructor. Each query acquires a pooled
 * RoomSQLiteQuery and, in a finally block, closes its cursor and releases the query. Each write
 * compiles a statement inside a transaction that is marked successful only when execution returns
 * normally. Inserts and updates share write, which binds the nineteen fields in the order COLUMNS
 * lists them. Rows come back through __readInfo, which turns SQL NULL text into null and 0/1
 * integers into booleans.
 */
package com.dordalia.ui.downloadmanager.core.storage;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.transfer.UploadRecord;

/**
 * The implementation Room's annotation processor would generate for DownloadDao, written out by
 * hand. UUIDs and URIs are stored as text.
 */
public final class DownloadDao_Impl implements DownloadDao {
    /**
     * Order matters: write binds positions 1 to 19 in exactly this sequence, so adding or moving a
     * column means changing the placeholders, the bind calls and updateInfo's SET list together.
     */
    private static final String COLUMNS = "`id`,`url`,`dir_path`,`file_name`,`user_agent`,`referer`,`checksum`,`media_id`,`replace_file`,`total_bytes`,`downloaded_bytes`,`status_code`,`status_msg`,`date_added`,`media_scan_state`,`description`,`retry`,`unmetered_connections_only`,`num_pieces`";

    private final RoomDatabase __db;

    public DownloadDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    @Override
    public List<DownloadInfo> getAllInfo() {
        // Rows come back oldest first by date_added; with no rows the result is an empty list, not
        // null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM download_info ORDER BY date_added", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            List<DownloadInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(__readInfo(cursor));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public DownloadInfo getInfoById(UUID id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM download_info WHERE id = ?", 1);
        // UUIDs are stored as their text form, so the lookup binds id.toString(); a null id throws
        // here before any query runs.
        statement.bindString(1, id.toString());
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Only the first matching row is read; the result is null when no row has this id.
            return cursor.moveToFirst() ? __readInfo(cursor) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<UploadRecord> getUploadRecords(UUID id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM upload_record WHERE uuid = ?", 1);
        statement.bindString(1, id.toString());
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            List<UploadRecord> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The uuid text is parsed back into a UUID; a NULL or malformed value makes
                // UUID.fromString throw, and the finally block still closes the cursor and
                // releases the query.
                final UploadRecord record = new UploadRecord(UUID.fromString(__text(cursor, "uuid")),
                        __text(cursor, "label"), __text(cursor, "location"));
                // byte_count is not a constructor argument, so it is assigned on the record after
                // creation.
                record.byteCount = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "byte_count"));
                result.add(record);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void replaceInfo(DownloadInfo info) {
        // INSERT OR REPLACE replaces a row it conflicts with on a uniqueness constraint instead of
        // failing, so this one call both creates and overwrites.
        write("INSERT OR REPLACE INTO `download_info` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", info, true);
    }

    @Override
    public void updateInfo(DownloadInfo info) {
        // Placeholder 20 is the WHERE id, bound by write after the nineteen columns; an id with no
        // row updates nothing and raises no error.
        write("UPDATE `download_info` SET `id` = ?,`url` = ?,`dir_path` = ?,`file_name` = ?,`user_agent` = ?,`referer` = ?,`checksum` = ?,`media_id` = ?,`replace_file` = ?,`total_bytes` = ?,`downloaded_bytes` = ?,`status_code` = ?,`status_msg` = ?,`date_added` = ?,`media_scan_state` = ?,`description` = ?,`retry` = ?,`unmetered_connections_only` = ?,`num_pieces` = ? WHERE `id` = ?", info, false);
    }

    @Override
    public void deleteInfo(DownloadInfo info) {
        // Only info.id is used to match the row; its other fields are ignored, and a missing row
        // deletes nothing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        SupportSQLiteStatement stmt = null;
        try {
            stmt = __db.compileStatement("DELETE FROM `download_info` WHERE `id` = ?");
            stmt.bindString(1, info.id.toString());
            stmt.executeUpdateDelete();
            // This line is skipped when the delete throws, so endTransaction then rolls the
            // transaction back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Runs after endTransaction; stmt is still null if compileStatement threw, which
            // closeQuietly accepts.
            closeQuietly(stmt);
        }
    }

    /**
     * Runs sql for one DownloadInfo in its own transaction. When insert is true it calls
     * executeInsert. Otherwise it binds position 20 to the id for the WHERE clause and calls
     * executeUpdateDelete.
     */
    private void write(String sql, DownloadInfo info, boolean insert) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        SupportSQLiteStatement stmt = null;
        try {
            stmt = __db.compileStatement(sql);
            stmt.bindString(1, info.id.toString());
            bindText(stmt, 2, info.url);
            // dirPath is a Uri stored as its string form; __readInfo turns it back with Uri.parse,
            // and null stays null both ways.
            bindText(stmt, 3, info.dirPath == null ? null : info.dirPath.toString());
            bindText(stmt, 4, info.fileName);
            bindText(stmt, 5, info.userAgent);
            bindText(stmt, 6, info.referer);
            bindText(stmt, 7, info.checksum);
            bindText(stmt, 8, info.mediaId);
            // Booleans are stored as integers, e.g. replaceFile true binds 1 and false binds 0;
            // reading treats any non-zero value as true.
            stmt.bindLong(9, info.replaceFile ? 1 : 0);
            stmt.bindLong(10, info.totalBytes);
            stmt.bindLong(11, info.downloadedBytes);
            stmt.bindLong(12, info.statusCode);
            bindText(stmt, 13, info.statusMsg);
            stmt.bindLong(14, info.dateAdded);
            stmt.bindLong(15, info.mediaScanState);
            bindText(stmt, 16, info.description);
            stmt.bindLong(17, info.retry ? 1 : 0);
            stmt.bindLong(18, info.unmeteredConnectionsOnly ? 1 : 0);
            stmt.bindLong(19, info.numPieces);
            if (insert) {
                stmt.executeInsert();
            } else {
                // Only the UPDATE has a twentieth placeholder, so it is bound only on this branch.
                stmt.bindString(20, info.id.toString());
                stmt.executeUpdateDelete();
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            closeQuietly(stmt);
        }
    }

    /**
     * Closes a statement while swallowing IOException, and returns at once for a statement that
     * was never compiled; TransferStateDao_Impl uses it too.
     */
    static void closeQuietly(SupportSQLiteStatement stmt) {
        if (stmt == null) {
            return;
        }
        try {
            stmt.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Writes SQL NULL for a null string and its text otherwise, so optional text fields round-trip
     * as null through __text.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    private static String __text(Cursor cursor, String column) {
        // Looks up the column by name on every call and throws if the query did not return it; SQL
        // NULL comes back as null rather than as text.
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Builds a DownloadInfo from the row the cursor is on. The constructor takes id, directory,
     * url, file name and date_added, and the remaining fields are assigned afterwards. The caller
     * positions the cursor and closes it.
     */
    private static DownloadInfo __readInfo(Cursor cursor) {
        String dirPath = __text(cursor, "dir_path");
        // A NULL dir_path stays null instead of being parsed, while a NULL id makes
        // UUID.fromString throw.
        final DownloadInfo info = new DownloadInfo(UUID.fromString(__text(cursor, "id")),
                dirPath == null ? null : Uri.parse(dirPath), __text(cursor, "url"), __text(cursor, "file_name"),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "date_added")));
        info.userAgent = __text(cursor, "user_agent");
        info.referer = __text(cursor, "referer");
        info.checksum = __text(cursor, "checksum");
        info.mediaId = __text(cursor, "media_id");
        info.replaceFile = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "replace_file")) != 0;
        info.totalBytes = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "total_bytes"));
        info.downloadedBytes = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_bytes"));
        info.statusCode = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status_code"));
        info.statusMsg = __text(cursor, "status_msg");
        info.mediaScanState = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "media_scan_state"));
        info.description = __text(cursor, "description");
        info.retry = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "retry")) != 0;
        info.unmeteredConnectionsOnly = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "unmetered_connections_only")) != 0;
        info.numPieces = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "num_pieces"));
        return info;
    }
}
