package dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The implementation Room's annotation processor would generate for MediaDao, written out by hand.
 */
public final class MediaDao_Impl implements MediaDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Download> __insertionAdapterOfDownload;
    private final EntityInsertionAdapter<Series> __insertionAdapterOfSeries;
    private final EntityDeletionOrUpdateAdapter<Media> __deletionAdapterOfMedia;
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public MediaDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDownload = new EntityInsertionAdapter<Download>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `download` (`id`,`tmdb_id`,`media_type`,`title`,`link`,`status`,`external_id`,`genre`,`poster_path`,`backdrop_path`,`overview`,`release_date`,`link_type`,`rating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Download value) {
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
                stmt.bindLong(3, value.mediaType);
                if (value.title == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.title);
                }
                if (value.link == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.link);
                }
                if (value.status == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.status);
                }
                if (value.externalId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.externalId);
                }
                if (value.genre == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.genre);
                }
                if (value.posterPath == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.posterPath);
                }
                if (value.backdropPath == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.backdropPath);
                }
                if (value.overview == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.overview);
                }
                if (value.releaseDate == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.releaseDate);
                }
                stmt.bindLong(13, value.linkType);
                stmt.bindDouble(14, value.rating);
            }
        };
        this.__insertionAdapterOfSeries = new EntityInsertionAdapter<Series>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `series` (`id`,`tmdb_id`,`poster_path`,`name`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Series value) {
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
        this.__deletionAdapterOfMedia = new EntityDeletionOrUpdateAdapter<Media>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `media` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Media value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM media";
            }
        };
    }

    @Override
    public void persist(final Download download) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDownload.insert(download);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSeries(final Series series) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSeries.insert(series);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Media media) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMedia.handle(media);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean hasItem(final int id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM download WHERE id = ?)", 1);
        statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(stmt);
        }
    }

    @Override
    public LiveData<List<Series>> getFavourites() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM series", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"series"}, false, new Callable<List<Series>>() {
            @Override
            public List<Series> call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _c_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int _c_tmdbId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdb_id");
                    final int _c_posterPath = CursorUtil.getColumnIndexOrThrow(cursor, "poster_path");
                    final int _c_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final List<Series> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new Series(cursor.getString(_c_id), cursor.getString(_c_tmdbId),
                                cursor.getString(_c_posterPath), cursor.getString(_c_name)));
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
}
