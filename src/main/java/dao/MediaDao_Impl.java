/*
 * Carries out each MediaDao operation on a RoomDatabase. Writes go through insertion, deletion or
 * shared statements built once in the constructor, and each write runs inside its own transaction.
 * Reads acquire a pooled RoomSQLiteQuery, run it through DBUtil and map the cursor. Each adapter
 * binds values by position, so the order of the columns in its SQL must match the order of its
 * bind calls. The favourites read is the only observable one: its LiveData recomputes from both
 * the series and media tables whenever either changes.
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
    /**
     * Every operation below runs against this database; the adapters and the shared statement are
     * all tied to it in the constructor.
     */
    private final RoomDatabase __db;
    /**
     * Each adapter compiles its SQL from createQuery and reuses the compiled statement when it is
     * free, so its SQL and bind order stay fixed for the object's life.
     */
    private final EntityInsertionAdapter<Download> __insertionAdapterOfDownload;
    private final EntityInsertionAdapter<Series> __insertionAdapterOfSeries;
    private final EntityInsertionAdapter<Media> __insertionAdapterOfMedia;
    private final EntityDeletionOrUpdateAdapter<Media> __deletionAdapterOfMedia;
    /**
     * Shared so that repeated clear calls reuse one compiled DELETE; each acquire must be matched
     * by a release after use.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public MediaDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Writes one Download row. With INSERT OR REPLACE, a row that clashes on a key or unique
        // constraint is deleted and this one is written in its place, so saving the same download
        // twice leaves one row.
        this.__insertionAdapterOfDownload = new EntityInsertionAdapter<Download>(database) {
            @Override
            public String createQuery() {
                // Fourteen columns and fourteen placeholders: placeholder n takes the value bound
                // at index n below. Adding a column means extending both the column list and bind
                // at the same position.
                return "INSERT OR REPLACE INTO `download` (`id`,`tmdb_id`,`media_type`,`title`,`link`,`status`,`external_id`,`genre`,`poster_path`,`backdrop_path`,`overview`,`release_date`,`link_type`,`rating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Download value) {
                // Indexes are 1-based. Each nullable string is bound as SQL NULL when absent,
                // because bindString does not accept null.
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
                // media_type, link_type and rating are bound straight from the object with no null
                // branch, so these columns always receive the object's value.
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
        // Series rows carry only these four columns, and the favourites query reads the same four
        // back from this table.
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
        // Writes one Media row across 39 columns under the same replace-on-conflict rule; bind
        // indexes 1 to 39 follow the column list in order.
        this.__insertionAdapterOfMedia = new EntityInsertionAdapter<Media>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `media` (`id`,`tmdb_id`,`imdb_external_id`,`title`,`name`,`original_name`,`type`,`poster_path`,`backdrop_path`,`overview`,`tagline`,`subtitle`,`label`,`release_date`,`first_air_date`,`runtime`,`views`,`vote_average`,`premium`,`featured`,`new_episodes`,`is_anime`,`embed`,`hls`,`drm`,`skip_recap_start`,`skip_recap_end`,`link`,`quality`,`server`,`language`,`genre`,`trailer_url`,`youtube_trailer`,`trailer_source`,`episode_id`,`episode_number`,`season_id`,`stream_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Media value) {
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
                if (value.imdbExternalId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.imdbExternalId);
                }
                if (value.title == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.title);
                }
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
                if (value.originalName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.originalName);
                }
                if (value.type == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.type);
                }
                if (value.posterPath == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.posterPath);
                }
                if (value.backdropPath == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.backdropPath);
                }
                if (value.overview == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.overview);
                }
                if (value.tagline == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.tagline);
                }
                if (value.subtitle == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.subtitle);
                }
                if (value.label == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.label);
                }
                if (value.releaseDate == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.releaseDate);
                }
                if (value.firstAirDate == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.firstAirDate);
                }
                if (value.runtime == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.runtime);
                }
                if (value.views == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.views);
                }
                // Indexes 18 to 27 are bound without a null check: vote_average as a double, and
                // the flags and skip markers as integers.
                stmt.bindDouble(18, value.voteAverage);
                stmt.bindLong(19, value.premium);
                stmt.bindLong(20, value.featured);
                stmt.bindLong(21, value.newEpisodes);
                stmt.bindLong(22, value.isAnime);
                stmt.bindLong(23, value.embed);
                stmt.bindLong(24, value.hls);
                stmt.bindLong(25, value.drm);
                // From here on some field names differ from their column names: skipRecap goes to
                // skip_recap_start, skipEnd to skip_recap_end and serverName to server. Only the
                // index links a field to its column.
                stmt.bindLong(26, value.skipRecap);
                stmt.bindLong(27, value.skipEnd);
                if (value.link == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.link);
                }
                if (value.quality == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.quality);
                }
                if (value.serverName == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.serverName);
                }
                if (value.language == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.language);
                }
                if (value.genre == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.genre);
                }
                if (value.trailerUrl == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.trailerUrl);
                }
                if (value.youtubeTrailer == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.youtubeTrailer);
                }
                if (value.trailerSource == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.trailerSource);
                }
                if (value.episodeId == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.episodeId);
                }
                if (value.episodeNumber == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.episodeNumber);
                }
                if (value.seasonId == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.seasonId);
                }
                if (value.streamId == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.streamId);
                }
            }
        };
        // Deletes by id alone, so the other fields of the Media passed in play no part in which
        // row is removed.
        this.__deletionAdapterOfMedia = new EntityDeletionOrUpdateAdapter<Media>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `media` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Media value) {
                // A null id binds NULL, and id = NULL matches no row in SQL, so such a delete
                // removes nothing and raises no error.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        // Empties the media table and leaves the series and download rows in place.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM media";
            }
        };
    }

    /**
     * First checks that the call is not made inside a suspending transaction, then wraps the
     * insert in its own transaction. setTransactionSuccessful is reached only if insert returns,
     * so an exception skips it and endTransaction rolls the write back.
     */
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

    /**
     * Same transaction pattern as persist, writing to the series table.
     */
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
    public void insert(final Media media) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMedia.insert(media);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handle returns the number of rows removed, which is discarded here; deleting an absent id
     * leaves the table as it was.
     */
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

    /**
     * Acquires a pooled query with one argument slot and binds id before running it. The cursor
     * and the statement are both given back in finally, even when the read throws.
     */
    @Override
    public boolean hasItem(final int id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM download WHERE id = ?)", 1);
        statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // EXISTS yields one row holding 0 or 1, and moveToFirst guards against an empty
            // cursor. A stored id gives 1 and returns true; an unknown id gives 0 and returns
            // false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            // The cursor is closed before the statement goes back to the pool, because another
            // caller may acquire and rebind the statement after release.
            cursor.close();
            statement.release();
        }
    }

    /**
     * The shared statement is acquired before the transaction begins and released only after it
     * ends, so it stays reserved for this call throughout. On an empty table executeUpdateDelete
     * affects 0 rows and nothing fails.
     */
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

    /**
     * Acquired once with no arguments and kept for every recomputation of the returned LiveData,
     * rather than acquired per run.
     */
    @Override
    public LiveData<List<Series>> getFavourites() {
        // In a UNION the result column names come from the first SELECT, which is where name and
        // type are named. Series rows get a NULL type; media rows get the literal 'movie' and have
        // title read into name.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, tmdb_id, poster_path, name, NULL AS type FROM series"
                + " UNION ALL SELECT id, tmdb_id, poster_path, title AS name, 'movie' AS type FROM media", 0);
        // The invalidation tracker watches both tables named here and reruns call when either is
        // written while the LiveData is observed. The false argument means the query is not
        // wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"series", "media"}, false, new Callable<List<Series>>() {
            @Override
            public List<Series> call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Columns are looked up by name once per run, so a missing column throws
                    // instead of reading the wrong index.
                    final int _c_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int _c_tmdbId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdb_id");
                    final int _c_posterPath = CursorUtil.getColumnIndexOrThrow(cursor, "poster_path");
                    final int _c_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int _c_type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    // Sized from the row count; when both tables are empty the list is empty,
                    // never null.
                    final List<Series> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Every row, from either table, becomes a Series: a media row titled 'X'
                        // yields a Series named 'X' whose type is 'movie'.
                        final Series row = new Series(cursor.getString(_c_id), cursor.getString(_c_tmdbId),
                                cursor.getString(_c_posterPath), cursor.getString(_c_name));
                        // type is set after construction because the four-argument constructor has
                        // no slot for it; for series rows it stays null.
                        row.type = cursor.getString(_c_type);
                        result.add(row);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            // Every run of this callable shares the statement, so it goes back to the pool only
            // when the callable itself is collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }
}
