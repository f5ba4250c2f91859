package dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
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
        this.__insertionAdapterOfAnimes = new EntityInsertionAdapter<Animes>(database) {
            @Override
            public String createQuery() {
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
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM animes WHERE id = ?)", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
