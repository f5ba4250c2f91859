/*
 * Carries out HistoryDao against the history table. The constructor builds four reusable
 * statements. Insert and update both bind the 37 columns through bindColumns; update adds the id
 * again for its WHERE clause. delete keys on id, and deleteAll uses no key. Each write runs inside
 * a transaction that commits only if the statement does not throw. The two reads return LiveData
 * that runs its query again whenever the history table changes, and __readHistory turns each row
 * into a History.
 */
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
import com.dordalia.data.local.entity.History;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The implementation Room's annotation processor would generate for HistoryDao, written out by hand.
 */
public final class HistoryDao_Impl implements HistoryDao {
    private final RoomDatabase __db;
    /**
     * Writes all 37 columns with INSERT OR REPLACE.
     */
    private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;
    /**
     * Rewrites every column of the row whose id matches the passed entry.
     */
    private final EntityDeletionOrUpdateAdapter<History> __updateAdapterOfHistory;
    /**
     * Removes the row whose id matches the passed entry.
     */
    private final EntityDeletionOrUpdateAdapter<History> __deletionAdapterOfHistory;
    /**
     * A prepared, shareable statement for wiping the table; deleteAll acquires it and gives it
     * back on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HistoryDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(database) {
            @Override
            public String createQuery() {
                // These 37 column names fix the positions bindColumns uses. Adding or reordering a
                // column means changing this list, the placeholders, the UPDATE, bindColumns and
                // __readHistory together.
                return "INSERT OR REPLACE INTO `history` (`id`,`tmdb_id`,`poster_path`,`title`,`backdrop_path`,`link`,`type`,`media_type`,`media_kind`,`category`,`prefix`,`media_id`,`overview`,`trailer_url`,`vote_average`,`external_id`,`serie_id`,`serie_name`,`season_id`,`season_label`,`current_season`,`episode_id`,`episode_tmdb`,`episode_name`,`episode_title`,`episode_number`,`episode_image`,`server_id`,`stream_id`,`referer`,`origin`,`profile_id`,`user_id`,`genre`,`release_date`,`position`,`premium`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, History value) {
                // Delegating to bindColumns keeps insert and update on the same 37 positions.
                bindColumns(stmt, value);
            }
        };
        this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement on a constraint failure, and the exception
                // ends the surrounding transaction without a commit. The id appears twice: at
                // position 1 in SET and at position 38 in WHERE.
                return "UPDATE OR ABORT `history` SET `id` = ?,`tmdb_id` = ?,`poster_path` = ?,`title` = ?,`backdrop_path` = ?,`link` = ?,`type` = ?,`media_type` = ?,`media_kind` = ?,`category` = ?,`prefix` = ?,`media_id` = ?,`overview` = ?,`trailer_url` = ?,`vote_average` = ?,`external_id` = ?,`serie_id` = ?,`serie_name` = ?,`season_id` = ?,`season_label` = ?,`current_season` = ?,`episode_id` = ?,`episode_tmdb` = ?,`episode_name` = ?,`episode_title` = ?,`episode_number` = ?,`episode_image` = ?,`server_id` = ?,`stream_id` = ?,`referer` = ?,`origin` = ?,`profile_id` = ?,`user_id` = ?,`genre` = ?,`release_date` = ?,`position` = ?,`premium` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, History value) {
                bindColumns(stmt, value);
                // Position 38 feeds WHERE `id` = ?. Since both positions take value.id, the row
                // keeps its id. A null id matches no row, so the update changes nothing and raises
                // no error.
                if (value.id == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.id);
                }
            }
        };
        this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(database) {
            @Override
            public String createQuery() {
                // Only the id is bound, so an entry whose other fields differ from the stored row
                // still deletes it.
                return "DELETE FROM `history` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, History value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause every history row goes. It takes no arguments, which lets
                // one prepared statement be shared across calls.
                return "DELETE FROM history";
            }
        };
    }

    @Override
    public void insert(final History history) {
        // Room rejects a blocking call made inside a suspending transaction before any work
        // starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHistory.insert(history);
            // Without this call, endTransaction in finally rolls back, so a failed insert leaves
            // the table as it was.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final History history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count that handle returns is dropped, so updating an id that is not
            // stored is silent.
            __updateAdapterOfHistory.handle(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final History history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A missing id leaves the table unchanged with no error; the row count is dropped here
            // too.
            __deletionAdapterOfHistory.handle(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction opens and released in finally
        // after it ends, so it returns to the pool whether the delete succeeds or throws.
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row at once; observers of getAll then receive an empty list.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public LiveData<History> findByIdAndType(final int id, final String type) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM history WHERE id = ? AND type = ?", 2);
        statement.bindLong(1, id);
        // A null type binds NULL, and type = NULL is never true in SQL, so the LiveData then
        // yields null.
        if (type == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, type);
        }
        // Because only history is listed, writes to other tables do not rerun the query; false
        // keeps the read outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<History>() {
            @Override
            public History call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Only the first matching row is read; with no match, observers receive null.
                    return cursor.moveToFirst() ? __readHistory(cursor) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound statement lives as long as the Callable, so reruns keep the same id
                // and type. It returns to the pool only when the Callable is finalized.
                statement.release();
            }
        });
    }

    @Override
    public LiveData<List<History>> getAll() {
        // No arguments are bound, so the one pooled statement serves every rerun of this LiveData.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM history", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Presized to the row count; an empty table yields an empty list.
                    final List<History> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // __readHistory looks up all 37 column indexes again for each row, so 100
                        // rows cost 3,700 index lookups per run.
                        result.add(__readHistory(cursor));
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

    /**
     * Reads the row the cursor is on into a History. It does not move the cursor, so callers
     * position it first with moveToFirst or moveToNext.
     */
    private static History __readHistory(Cursor cursor) {
        // getColumnIndexOrThrow throws when a column is missing, so a table that lacks any of
        // these names fails here rather than yielding a partly filled entry.
        final int _c_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _c_tmdbId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdb_id");
        final int _c_posterPath = CursorUtil.getColumnIndexOrThrow(cursor, "poster_path");
        final int _c_title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _c_backdropPath = CursorUtil.getColumnIndexOrThrow(cursor, "backdrop_path");
        final int _c_link = CursorUtil.getColumnIndexOrThrow(cursor, "link");
        final int _c_type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _c_mediaType = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
        final int _c_mediaKind = CursorUtil.getColumnIndexOrThrow(cursor, "media_kind");
        final int _c_category = CursorUtil.getColumnIndexOrThrow(cursor, "category");
        final int _c_prefix = CursorUtil.getColumnIndexOrThrow(cursor, "prefix");
        final int _c_mediaId = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
        final int _c_overview = CursorUtil.getColumnIndexOrThrow(cursor, "overview");
        final int _c_trailerUrl = CursorUtil.getColumnIndexOrThrow(cursor, "trailer_url");
        final int _c_voteAverage = CursorUtil.getColumnIndexOrThrow(cursor, "vote_average");
        final int _c_externalId = CursorUtil.getColumnIndexOrThrow(cursor, "external_id");
        final int _c_serieId = CursorUtil.getColumnIndexOrThrow(cursor, "serie_id");
        final int _c_serieName = CursorUtil.getColumnIndexOrThrow(cursor, "serie_name");
        final int _c_seasonId = CursorUtil.getColumnIndexOrThrow(cursor, "season_id");
        final int _c_seasonLabel = CursorUtil.getColumnIndexOrThrow(cursor, "season_label");
        final int _c_currentSeason = CursorUtil.getColumnIndexOrThrow(cursor, "current_season");
        final int _c_episodeId = CursorUtil.getColumnIndexOrThrow(cursor, "episode_id");
        final int _c_episodeTmdb = CursorUtil.getColumnIndexOrThrow(cursor, "episode_tmdb");
        final int _c_episodeName = CursorUtil.getColumnIndexOrThrow(cursor, "episode_name");
        final int _c_episodeTitle = CursorUtil.getColumnIndexOrThrow(cursor, "episode_title");
        final int _c_episodeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "episode_number");
        final int _c_episodeImage = CursorUtil.getColumnIndexOrThrow(cursor, "episode_image");
        final int _c_serverId = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
        final int _c_streamId = CursorUtil.getColumnIndexOrThrow(cursor, "stream_id");
        final int _c_referer = CursorUtil.getColumnIndexOrThrow(cursor, "referer");
        final int _c_origin = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
        final int _c_profileId = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
        final int _c_userId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
        final int _c_genre = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
        final int _c_releaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");
        final int _c_position = CursorUtil.getColumnIndexOrThrow(cursor, "position");
        final int _c_premium = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
        // The constructor takes the first six columns, id through link, and every other field is
        // set one by one afterwards. Each text column is checked with isNull, so a SQL NULL stays
        // null.
        final History item = new History((cursor.isNull(_c_id) ? null : cursor.getString(_c_id)), (cursor.isNull(_c_tmdbId) ? null : cursor.getString(_c_tmdbId)), (cursor.isNull(_c_posterPath) ? null : cursor.getString(_c_posterPath)), (cursor.isNull(_c_title) ? null : cursor.getString(_c_title)), (cursor.isNull(_c_backdropPath) ? null : cursor.getString(_c_backdropPath)), (cursor.isNull(_c_link) ? null : cursor.getString(_c_link)));
        // Fields set after construction are assigned in column order; a new column needs both an
        // index lookup above and an assignment here.
        item.type = cursor.isNull(_c_type) ? null : cursor.getString(_c_type);
        item.mediaType = cursor.isNull(_c_mediaType) ? null : cursor.getString(_c_mediaType);
        item.mediaKind = cursor.isNull(_c_mediaKind) ? null : cursor.getString(_c_mediaKind);
        item.category = cursor.isNull(_c_category) ? null : cursor.getString(_c_category);
        item.prefix = cursor.isNull(_c_prefix) ? null : cursor.getString(_c_prefix);
        item.mediaId = cursor.isNull(_c_mediaId) ? null : cursor.getString(_c_mediaId);
        item.overview = cursor.isNull(_c_overview) ? null : cursor.getString(_c_overview);
        item.trailerUrl = cursor.isNull(_c_trailerUrl) ? null : cursor.getString(_c_trailerUrl);
        // vote_average, position and premium are read without isNull checks. bindColumns always
        // writes them, so rows stored through this class never leave them NULL.
        item.voteAverage = cursor.getFloat(_c_voteAverage);
        item.externalId = cursor.isNull(_c_externalId) ? null : cursor.getString(_c_externalId);
        item.serieId = cursor.isNull(_c_serieId) ? null : cursor.getString(_c_serieId);
        item.serieName = cursor.isNull(_c_serieName) ? null : cursor.getString(_c_serieName);
        item.seasonId = cursor.isNull(_c_seasonId) ? null : cursor.getString(_c_seasonId);
        item.seasonLabel = cursor.isNull(_c_seasonLabel) ? null : cursor.getString(_c_seasonLabel);
        item.currentSeason = cursor.isNull(_c_currentSeason) ? null : cursor.getString(_c_currentSeason);
        item.episodeId = cursor.isNull(_c_episodeId) ? null : cursor.getString(_c_episodeId);
        item.episodeTmdb = cursor.isNull(_c_episodeTmdb) ? null : cursor.getString(_c_episodeTmdb);
        item.episodeName = cursor.isNull(_c_episodeName) ? null : cursor.getString(_c_episodeName);
        item.episodeTitle = cursor.isNull(_c_episodeTitle) ? null : cursor.getString(_c_episodeTitle);
        item.episodeNumber = cursor.isNull(_c_episodeNumber) ? null : cursor.getString(_c_episodeNumber);
        item.episodeImage = cursor.isNull(_c_episodeImage) ? null : cursor.getString(_c_episodeImage);
        item.serverId = cursor.isNull(_c_serverId) ? null : cursor.getString(_c_serverId);
        item.streamId = cursor.isNull(_c_streamId) ? null : cursor.getString(_c_streamId);
        item.referer = cursor.isNull(_c_referer) ? null : cursor.getString(_c_referer);
        item.origin = cursor.isNull(_c_origin) ? null : cursor.getString(_c_origin);
        item.profileId = cursor.isNull(_c_profileId) ? null : cursor.getString(_c_profileId);
        // user_id is the one integer column kept nullable: a NULL stays null, and any other value
        // is read with getInt and boxed.
        item.userId = cursor.isNull(_c_userId) ? null : cursor.getInt(_c_userId);
        item.genre = cursor.isNull(_c_genre) ? null : cursor.getString(_c_genre);
        item.releaseDate = cursor.isNull(_c_releaseDate) ? null : cursor.getString(_c_releaseDate);
        item.position = cursor.getInt(_c_position);
        item.premium = cursor.getInt(_c_premium);
        return item;
    }

    /** Binds the 37 columns of a history row, in the order the insert and update statements name them. */
    private static void bindColumns(SupportSQLiteStatement stmt, History value) {
        // Each nullable field binds NULL when it is null and its value otherwise, so a History
        // read back by __readHistory keeps the same nulls.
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
        if (value.title == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.title);
        }
        if (value.backdropPath == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.backdropPath);
        }
        if (value.link == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.link);
        }
        if (value.type == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.type);
        }
        if (value.mediaType == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.mediaType);
        }
        if (value.mediaKind == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.mediaKind);
        }
        if (value.category == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.category);
        }
        if (value.prefix == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.prefix);
        }
        if (value.mediaId == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.mediaId);
        }
        if (value.overview == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.overview);
        }
        if (value.trailerUrl == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, value.trailerUrl);
        }
        // The vote average goes in as a double at position 15 with no null branch; __readHistory
        // reads it back with getFloat.
        stmt.bindDouble(15, value.voteAverage);
        if (value.externalId == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, value.externalId);
        }
        if (value.serieId == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, value.serieId);
        }
        if (value.serieName == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, value.serieName);
        }
        if (value.seasonId == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, value.seasonId);
        }
        if (value.seasonLabel == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, value.seasonLabel);
        }
        if (value.currentSeason == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, value.currentSeason);
        }
        if (value.episodeId == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, value.episodeId);
        }
        if (value.episodeTmdb == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, value.episodeTmdb);
        }
        if (value.episodeName == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, value.episodeName);
        }
        if (value.episodeTitle == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, value.episodeTitle);
        }
        if (value.episodeNumber == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, value.episodeNumber);
        }
        if (value.episodeImage == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, value.episodeImage);
        }
        if (value.serverId == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindString(28, value.serverId);
        }
        if (value.streamId == null) {
            stmt.bindNull(29);
        } else {
            stmt.bindString(29, value.streamId);
        }
        if (value.referer == null) {
            stmt.bindNull(30);
        } else {
            stmt.bindString(30, value.referer);
        }
        if (value.origin == null) {
            stmt.bindNull(31);
        } else {
            stmt.bindString(31, value.origin);
        }
        if (value.profileId == null) {
            stmt.bindNull(32);
        } else {
            stmt.bindString(32, value.profileId);
        }
        // A null userId binds NULL, which __readHistory turns back into null.
        if (value.userId == null) {
            stmt.bindNull(33);
        } else {
            stmt.bindLong(33, value.userId);
        }
        if (value.genre == null) {
            stmt.bindNull(34);
        } else {
            stmt.bindString(34, value.genre);
        }
        if (value.releaseDate == null) {
            stmt.bindNull(35);
        } else {
            stmt.bindString(35, value.releaseDate);
        }
        // position and premium are always bound as numbers, so a row written here never has NULL
        // in these last two columns.
        stmt.bindLong(36, value.position);
        stmt.bindLong(37, value.premium);
    }
}
