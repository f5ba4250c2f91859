/*
 * Carries out AnimesDao against the animes table through a RoomDatabase. insert and delete run
 * prepared adapters inside a transaction, and hasAnime runs a one-off EXISTS query. getAll returns
 * LiveData that Room's invalidation tracker queries again whenever the animes table changes. Both
 * adapters are built once in the constructor and reused for every call.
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dordalia.data.local.entity.Animes;

/**
 * The implementation Room's annotation processor would generate for AnimesDao, written out by hand.
 */
public final class AnimesDao_Impl implements AnimesDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Animes> __insertionAdapterOfAnimes;
    private final EntityDeletionOrUpdateAdapter<Animes> __deletionAdapterOfAnimes;

    public AnimesDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Binds the four columns in the order the INSERT names them; a null field is bound as SQL
        // NULL.
        this.__insertionAdapterOfAnimes = new EntityInsertionAdapter<Animes>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE removes a row that conflicts on a unique or primary key and
                // writes the new one, so saving the same key twice leaves one row.
                return "INSERT OR REPLACE INTO `animes` (`id`,`tmdb_id`,`poster_path`,`name`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Animes value) {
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
            }
        };
        // Deletes by id only, ignoring the other fields of the passed Animes. A null id matches no
        // row, because id = NULL is never true in SQL.
        this.__deletionAdapterOfAnimes = new EntityDeletionOrUpdateAdapter<Animes>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `animes` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Animes value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
    }

    @Override
    public void insert(final Animes animes) {
        __db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAnimes.insert(animes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Animes animes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfAnimes.handle(animes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean hasAnime(final String id) {
        // The pooled statement takes one argument; it is released in finally after the cursor
        // closes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM animes WHERE id = ?)", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // EXISTS yields one row holding 1 or 0. For a saved id the row holds 1 and the result
            // is true; 0, or a missing row, gives false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public LiveData<List<Animes>> getAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM animes", 0);
        // The query runs while the LiveData is active and again each time the animes table is
        // invalidated; false means it is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"animes"}, false, new Callable<List<Animes>>() {
            @Override
            public List<Animes> call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Column indexes are looked up once per run, before the loop, and reused for
                    // every row.
                    final int _c_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int _c_tmdbId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdb_id");
                    final int _c_posterPath = CursorUtil.getColumnIndexOrThrow(cursor, "poster_path");
                    final int _c_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    // Sized to the row count; an empty table gives an empty list, not null.
                    final List<Animes> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new Animes(cursor.getString(_c_id), cursor.getString(_c_tmdbId),
                                cursor.getString(_c_posterPath), cursor.getString(_c_name)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement stays bound for the LiveData's lifetime, so every rerun reuses it.
                // It goes back to the pool only when this Callable is finalized.
                statement.release();
            }
        });
    }
}
