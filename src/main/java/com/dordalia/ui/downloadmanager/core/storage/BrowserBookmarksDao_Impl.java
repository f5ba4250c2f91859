/*
 * Runs the bookmark queries against the database passed in. Reads turn each cursor row into a
 * bookmark through __readBookmark. Inserts and updates share execute, which binds one bookmark's
 * fields in the order its SQL expects and runs inside its own transaction. Each statement and
 * cursor is released in a finally block, so an exception still frees it.
 */
package com.dordalia.ui.downloadmanager.core.storage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * The implementation Room's annotation processor would generate for BrowserBookmarksDao, written
 * out by hand.
 */
public final class BrowserBookmarksDao_Impl implements BrowserBookmarksDao {
    private final RoomDatabase __db;

    public BrowserBookmarksDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    @Override
    public LiveData<List<BrowserBookmark>> observeAll() {
        final String sql = "SELECT * FROM browser_bookmarks ORDER BY date_added DESC";
        // The lambda reruns on a background executor whenever browser_bookmarks changes; false
        // means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"browser_bookmarks"}, false, () -> {
            final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
            final Cursor cursor = DBUtil.query(__db, statement, false, null);
            try {
                // Pre-sized to the row count; an empty table gives an empty list, not null.
                List<BrowserBookmark> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    result.add(__readBookmark(cursor));
                }
                return result;
            } finally {
                cursor.close();
                statement.release();
            }
        });
    }

    @Override
    public BrowserBookmark getByUrl(String url) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM browser_bookmarks WHERE url = ?", 1);
        statement.bindString(1, url);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Only the first row is read; url is the primary key, so there is at most one.
            return cursor.moveToFirst() ? __readBookmark(cursor) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void add(BrowserBookmark bookmark) {
        // REPLACE means a bookmark whose URL is already stored overwrites that row and keeps
        // nothing of the old one.
        execute("INSERT OR REPLACE INTO `browser_bookmarks` (`url`,`name`,`date_added`) VALUES (?,?,?)", bookmark, true);
    }

    @Override
    public Single<Integer> update(BrowserBookmark bookmark) {
        // Nothing runs until the Single is subscribed; it then emits the number of rows changed,
        // which is 0 when the URL is not stored.
        return Single.fromCallable(() -> execute("UPDATE `browser_bookmarks` SET `name` = ?, `date_added` = ? WHERE `url` = ?", bookmark, false));
    }

    @Override
    public int delete(List<BrowserBookmark> bookmarks) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int count = 0;
            // One compiled statement is rebound for each bookmark, and the shared transaction
            // makes the batch all-or-nothing; deleting [a, b] when only a is stored returns 1.
            final SupportSQLiteStatement stmt = __db.compileStatement("DELETE FROM `browser_bookmarks` WHERE `url` = ?");
            try {
                for (BrowserBookmark bookmark : bookmarks) {
                    stmt.bindString(1, bookmark.url);
                    count += stmt.executeUpdateDelete();
                }
            } finally {
                __close(stmt);
            }
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * A failing close is ignored so it cannot hide the result or an earlier exception.
     */
    private static void __close(SupportSQLiteStatement stmt) {
        try {
            stmt.close();
        } catch (IOException ignored) {
        }
    }

    /** Runs an insert (url, name, date) or an update (name, date, url) of one bookmark. */
    private int execute(String sql, BrowserBookmark bookmark, boolean insert) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final SupportSQLiteStatement stmt = __db.compileStatement(sql);
            int count;
            try {
                // Parameter positions differ: the insert binds url 1, name 2, date 3, while the
                // update binds name 1, date 2, url 3, because the WHERE clause comes last.
                int nameIndex = insert ? 2 : 1;
                stmt.bindString(insert ? 1 : 3, bookmark.url);
                if (bookmark.name == null) {
                    stmt.bindNull(nameIndex);
                } else {
                    stmt.bindString(nameIndex, bookmark.name);
                }
                stmt.bindLong(insert ? 3 : 2, bookmark.dateAdded);
                if (insert) {
                    stmt.executeInsert();
                    // The row id from executeInsert is dropped, and an insert counts as one row.
                    count = 1;
                } else {
                    count = stmt.executeUpdateDelete();
                }
            } finally {
                __close(stmt);
            }
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    private static BrowserBookmark __readBookmark(Cursor cursor) {
        // Columns are found by name, so the column order of SELECT * does not matter; a missing
        // column throws.
        final int _c_url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _c_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _c_dateAdded = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
        // url is read without a null check because its column is NOT NULL.
        return new BrowserBookmark(cursor.getString(_c_url), cursor.isNull(_c_name) ? null : cursor.getString(_c_name), cursor.getLong(_c_dateAdded));
    }
}
