/*
 * Backs SeriesDao.getById with one prepared query whose result is wrapped in LiveData that Room's
 * invalidation tracker re-runs whenever the download table changes. The id is bound once, when
 * getById is called. Each re-run reads at most the first row and maps it through __readDownload,
 * yielding null when no row matches. The prepared statement belongs to the returned Callable and
 * is released only when that Callable is finalized, so it stays bound for as long as the LiveData
 * can re-query.
 */
package dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.dordalia.data.local.entity.Download;
import java.util.concurrent.Callable;

/**
 * The implementation Room's annotation processor would generate for SeriesDao, written out by hand.
 */
public final class SeriesDao_Impl implements SeriesDao {
    /**
     * Database the query runs against; its invalidation tracker drives the LiveData returned by
     * getById.
     */
    private final RoomDatabase __db;

    public SeriesDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    @Override
    public LiveData<Download> getById(final int id) {
        // Acquired with one argument slot and not released here, because the Callable below
        // re-runs this same bound statement on every table change.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM download WHERE id = ?", 1);
        statement.bindLong(1, id);
        // The table name "download" lists the writes that trigger a re-query; the false flag means
        // each query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new Callable<Download>() {
            @Override
            public Download call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // An unknown id gives an empty cursor, so observers receive null instead of an
                    // exception.
                    return cursor.moveToFirst() ? __readDownload(cursor) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement goes back to Room's pool only when the Callable is
                // garbage-collected, since every re-query reuses it until then.
                statement.release();
            }
        });
    }

    /**
     * Column indexes are looked up by name, so a column missing from the result throws instead of
     * a wrong column being read. Text columns, including id, are null-checked and become null.
     * media_type, link_type and rating are read as primitives with no null check.
     */
    private static Download __readDownload(Cursor cursor) {
        final int _c_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _c_tmdbId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdb_id");
        final int _c_mediaType = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
        final int _c_title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _c_link = CursorUtil.getColumnIndexOrThrow(cursor, "link");
        final int _c_status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _c_externalId = CursorUtil.getColumnIndexOrThrow(cursor, "external_id");
        final int _c_genre = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
        final int _c_posterPath = CursorUtil.getColumnIndexOrThrow(cursor, "poster_path");
        final int _c_backdropPath = CursorUtil.getColumnIndexOrThrow(cursor, "backdrop_path");
        final int _c_overview = CursorUtil.getColumnIndexOrThrow(cursor, "overview");
        final int _c_releaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");
        final int _c_linkType = CursorUtil.getColumnIndexOrThrow(cursor, "link_type");
        final int _c_rating = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
        // The five constructor arguments come first; the remaining columns are assigned to the
        // entity's public fields afterwards.
        final Download item = new Download((cursor.isNull(_c_id) ? null : cursor.getString(_c_id)), (cursor.isNull(_c_tmdbId) ? null : cursor.getString(_c_tmdbId)), (cursor.getInt(_c_mediaType)), (cursor.isNull(_c_title) ? null : cursor.getString(_c_title)), (cursor.isNull(_c_link) ? null : cursor.getString(_c_link)));
        item.status = cursor.isNull(_c_status) ? null : cursor.getString(_c_status);
        item.externalId = cursor.isNull(_c_externalId) ? null : cursor.getString(_c_externalId);
        item.genre = cursor.isNull(_c_genre) ? null : cursor.getString(_c_genre);
        item.posterPath = cursor.isNull(_c_posterPath) ? null : cursor.getString(_c_posterPath);
        item.backdropPath = cursor.isNull(_c_backdropPath) ? null : cursor.getString(_c_backdropPath);
        item.overview = cursor.isNull(_c_overview) ? null : cursor.getString(_c_overview);
        item.releaseDate = cursor.isNull(_c_releaseDate) ? null : cursor.getString(_c_releaseDate);
        item.linkType = cursor.getInt(_c_linkType);
        item.rating = cursor.getFloat(_c_rating);
        return item;
    }
}
