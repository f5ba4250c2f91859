/*
 * Implements StreamDao for the streams table. Writes go through two adapters built once in the
 * constructor, each run inside its own transaction: an INSERT OR REPLACE adapter that binds all
 * six columns and a DELETE adapter that binds only the id. hasItem is a one-shot EXISTS query that
 * releases its statement at once. getAll instead hands its statement to a Callable, which Room's
 * invalidation tracker re-runs whenever streams changes.
 */
package dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dordalia.data.local.entity.Stream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The implementation Room's annotation processor would generate for StreamDao, written out by hand.
 */
public final class StreamDao_Impl implements StreamDao {
    private final RoomDatabase __db;
    /**
     * The column order in its SQL sets bind positions 1 to 6, which bind below must follow
     * exactly.
     */
    private final EntityInsertionAdapter<Stream> __insertionAdapterOfStream;
    private final EntityDeletionOrUpdateAdapter<Stream> __deletionAdapterOfStream;

    public StreamDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfStream = new EntityInsertionAdapter<Stream>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, inserting a row whose key already exists overwrites the old row
                // instead of failing.
                return "INSERT OR REPLACE INTO `streams` (`id`,`tmdb_id`,`poster_path`,`name`,`quality`,`link`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Stream value) {
                // Each nullable field binds NULL at its own position instead of passing null to
                // bindString.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.tmdbId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.tmdbId);
                }
                if (value.posterPath == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.posterPath);
                }
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                if (value.quality == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.quality);
                }
                if (value.link == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.link);
                }
            }
        };
        this.__deletionAdapterOfStream = new EntityDeletionOrUpdateAdapter<Stream>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `streams` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Stream value) {
                // A null id binds NULL and so matches no row.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
    }

    @Override
    public void insert(final Stream stream) {
        __db.assertNotSuspendingTransaction();
        // The insert is committed only if it returns normally; an exception skips
        // setTransactionSuccessful, and endTransaction then rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfStream.insert(stream);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Stream stream) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfStream.handle(stream);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean hasItem(final int id) {
        // Bound once and released in the finally block below, unlike getAll's statement, because
        // this query runs only once.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM streams WHERE id = ?)", 1);
        statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // EXISTS returns a single 1 or 0; moveToFirst guards against a cursor with no row.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public LiveData<List<Stream>> getAll() {
        // Takes no arguments. It is kept alive by the Callable and released only in that
        // Callable's finalize.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM streams", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"streams"}, false, new Callable<List<Stream>>() {
            @Override
            public List<Stream> call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _c_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int _c_tmdbId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdb_id");
                    final int _c_posterPath = CursorUtil.getColumnIndexOrThrow(cursor, "poster_path");
                    final int _c_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int _c_quality = CursorUtil.getColumnIndexOrThrow(cursor, "quality");
                    final int _c_link = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    // Sized to the row count. An empty table gives an empty list, not null.
                    final List<Stream> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Values are read without isNull checks, unlike the download mapping, and
                        // are passed to the six-argument constructor in column order.
                        result.add(new Stream(cursor.getString(_c_id), cursor.getString(_c_tmdbId), cursor.getString(_c_posterPath),
                                cursor.getString(_c_name), cursor.getString(_c_quality), cursor.getString(_c_link)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the Callable is collected, because every
                // refresh of the LiveData reuses it.
                statement.release();
            }
        });
    }
}
