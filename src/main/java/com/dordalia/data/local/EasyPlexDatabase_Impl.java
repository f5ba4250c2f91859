/*
 * Gives Room the concrete database. createOpenHelper builds the SQLite helper, whose delegate
 * creates, drops and opens the seven tables. createInvalidationTracker names those tables for
 * change notification, clearAllTables empties them, and nine getters hand out DAOs. RoomOpenHelper
 * drives opening: it runs createAllTables and onCreate on a new file, dropAllTables on a
 * destructive migration, and onOpen on every open. Each DAO is built on first use and then shared.
 */
package com.dordalia.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.MediaDao;
import dao.MediaDao_Impl;
import dao.MediaStatusDao;
import dao.MediaStatusDao_Impl;
import dao.SeriesDao;
import dao.SeriesDao_Impl;
import dao.SeriesLocalDao;
import dao.SeriesLocalDao_Impl;
import dao.StreamDao;
import dao.StreamDao_Impl;
import dao.ResumeDao;
import dao.ResumeDao_Impl;
import dao.HistoryDao;
import dao.HistoryDao_Impl;
import dao.AnimesDao;
import dao.AnimesDao_Impl;
import dao.EpisodeDao;
import dao.EpisodeDao_Impl;

/**
 * The implementation Room's annotation processor would generate for EasyPlexDatabase, written out by
 * hand: Room.databaseBuilder finds it by name at run time.
 */
public final class EasyPlexDatabase_Impl extends EasyPlexDatabase {
    /**
     * Volatile, so a thread that reads one of these without the lock sees either null or a fully
     * built DAO, never a half-constructed one.
     */
    private volatile MediaDao _mediaDao;
    private volatile MediaStatusDao _mediaStatusDao;
    private volatile SeriesDao _seriesDao;
    private volatile SeriesLocalDao _seriesLocalDao;
    private volatile StreamDao _streamDao;
    private volatile ResumeDao _resumeDao;
    private volatile HistoryDao _historyDao;
    private volatile AnimesDao _animesDao;
    private volatile EpisodeDao _episodeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches version = 1 on EasyPlexDatabase. Any schema change needs both
        // raised together, or Room finds a version difference on an existing file and looks for a
        // migration.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS leaves an existing table and its rows untouched, so running this
                // again on a file that already has the table changes nothing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` TEXT NOT NULL, `tmdb_id` TEXT, `imdb_external_id` TEXT, `title` TEXT, `name` TEXT, `original_name` TEXT, `type` TEXT, `poster_path` TEXT, `backdrop_path` TEXT, `overview` TEXT, `tagline` TEXT, `subtitle` TEXT, `label` TEXT, `release_date` TEXT, `first_air_date` TEXT, `runtime` TEXT, `views` TEXT, `vote_average` REAL NOT NULL, `premium` INTEGER NOT NULL, `featured` INTEGER NOT NULL, `new_episodes` INTEGER NOT NULL, `is_anime` INTEGER NOT NULL, `embed` INTEGER NOT NULL, `hls` INTEGER NOT NULL, `drm` INTEGER NOT NULL, `skip_recap_start` INTEGER NOT NULL, `skip_recap_end` INTEGER NOT NULL, `link` TEXT, `quality` TEXT, `server` TEXT, `language` TEXT, `genre` TEXT, `trailer_url` TEXT, `youtube_trailer` TEXT, `trailer_source` TEXT, `episode_id` TEXT, `episode_number` TEXT, `season_id` TEXT, `stream_id` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `tmdb_id` TEXT, `poster_path` TEXT, `title` TEXT, `backdrop_path` TEXT, `link` TEXT, `type` TEXT, `media_type` TEXT, `media_kind` TEXT, `category` TEXT, `prefix` TEXT, `media_id` TEXT, `overview` TEXT, `trailer_url` TEXT, `vote_average` REAL NOT NULL, `external_id` TEXT, `serie_id` TEXT, `serie_name` TEXT, `season_id` TEXT, `season_label` TEXT, `current_season` TEXT, `episode_id` TEXT, `episode_tmdb` TEXT, `episode_name` TEXT, `episode_title` TEXT, `episode_number` TEXT, `episode_image` TEXT, `server_id` TEXT, `stream_id` TEXT, `referer` TEXT, `origin` TEXT, `profile_id` TEXT, `user_id` INTEGER, `genre` TEXT, `release_date` TEXT, `position` INTEGER NOT NULL, `premium` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `tmdb_id` TEXT, `poster_path` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `animes` (`id` TEXT NOT NULL, `tmdb_id` TEXT, `poster_path` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `streams` (`id` TEXT NOT NULL, `tmdb_id` TEXT, `poster_path` TEXT, `name` TEXT, `quality` TEXT, `link` TEXT, PRIMARY KEY(`id`))");
                // media_type, link_type and rating are NOT NULL because Download holds them in int
                // and float fields, which can't be null. The other columns map to String fields
                // and may hold null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `download` (`id` TEXT NOT NULL, `tmdb_id` TEXT, `media_type` INTEGER NOT NULL, `title` TEXT, `link` TEXT, `status` TEXT, `external_id` TEXT, `genre` TEXT, `poster_path` TEXT, `backdrop_path` TEXT, `overview` TEXT, `release_date` TEXT, `link_type` INTEGER NOT NULL, `rating` REAL NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by tmdb rather than id, so the table holds at most one row per tmdb value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `resume` (`tmdb` TEXT NOT NULL, `user_resume_id` INTEGER, `resume_position` INTEGER, `resume_window` INTEGER, `movie_duration` INTEGER, `device_id` TEXT, `profile_id` TEXT, PRIMARY KEY(`tmdb`))");
                // The hash stored here is read back by RoomOpenHelper on each open and compared
                // with the hash passed to its constructor. The string in the INSERT and the two
                // constructor arguments must therefore stay identical.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the fixed key, so writing it again
                // overwrites that row instead of adding one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2dea09e927ca398cf5cdce49e6ca487f')");
            }

            // Runs on a destructive migration. Every table is dropped with all its rows, and only
            // after that are the registered callbacks told.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `media`");
                db.execSQL("DROP TABLE IF EXISTS `history`");
                db.execSQL("DROP TABLE IF EXISTS `series`");
                db.execSQL("DROP TABLE IF EXISTS `animes`");
                db.execSQL("DROP TABLE IF EXISTS `streams`");
                db.execSQL("DROP TABLE IF EXISTS `download`");
                db.execSQL("DROP TABLE IF EXISTS `resume`");
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            // Reached only for a brand-new file, after createAllTables, so the callbacks see the
            // empty tables once per file.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before the invalidation tracker is initialised, since the
                // tracker works on this connection. Callbacks run last, so change tracking is
                // already live when they see the database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Returns a valid result for whatever schema is found, so an existing file opens
            // without its columns being compared against the entities.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2dea09e927ca398cf5cdce49e6ca487f", "2dea09e927ca398cf5cdce49e6ca487f");
        // configuration.name is the file name given to the builder. The factory from the same
        // configuration turns this description into the helper that Room opens the database with.
        final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the CREATE statements exactly. Observable queries that read one
        // of these tables are re-run after a write to it.
        return new InvalidationTracker(this, "media", "history", "series", "animes", "streams", "download", "resume");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes and the VACUUM can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven DELETEs share one transaction, so a failure part way through leaves every
            // table as it was.
            super.beginTransaction();
            db.execSQL("DELETE FROM `media`");
            db.execSQL("DELETE FROM `history`");
            db.execSQL("DELETE FROM `series`");
            db.execSQL("DELETE FROM `animes`");
            db.execSQL("DELETE FROM `streams`");
            db.execSQL("DELETE FROM `download`");
            db.execSQL("DELETE FROM `resume`");
            super.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached. It sits in finally so the
            // transaction is closed even when a DELETE throws.
            super.endTransaction();
            // The FULL checkpoint moves write-ahead-log pages into the main file so the following
            // VACUUM can reclaim the space the deleted rows held. The cursor is closed at once
            // because only the side effect is needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM can't run inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MediaDao mediaDao() {
        // Double-checked creation. The unlocked check returns the cached DAO fast, and the second
        // check under the lock keeps two racing threads from each building an instance. Each
        // getter below repeats this with its own field.
        if (_mediaDao != null) {
            return _mediaDao;
        }
        synchronized (this) {
            if (_mediaDao == null) {
                _mediaDao = new MediaDao_Impl(this);
            }
            return _mediaDao;
        }
    }

    @Override
    public MediaStatusDao mediaStatusDao() {
        if (_mediaStatusDao != null) {
            return _mediaStatusDao;
        }
        synchronized (this) {
            if (_mediaStatusDao == null) {
                _mediaStatusDao = new MediaStatusDao_Impl(this);
            }
            return _mediaStatusDao;
        }
    }

    @Override
    public SeriesDao seriesDao() {
        if (_seriesDao != null) {
            return _seriesDao;
        }
        synchronized (this) {
            if (_seriesDao == null) {
                _seriesDao = new SeriesDao_Impl(this);
            }
            return _seriesDao;
        }
    }

    @Override
    public SeriesLocalDao seriesLocalDao() {
        if (_seriesLocalDao != null) {
            return _seriesLocalDao;
        }
        synchronized (this) {
            if (_seriesLocalDao == null) {
                _seriesLocalDao = new SeriesLocalDao_Impl(this);
            }
            return _seriesLocalDao;
        }
    }

    @Override
    public StreamDao streamDao() {
        if (_streamDao != null) {
            return _streamDao;
        }
        synchronized (this) {
            if (_streamDao == null) {
                _streamDao = new StreamDao_Impl(this);
            }
            return _streamDao;
        }
    }

    @Override
    public ResumeDao resumeDao() {
        if (_resumeDao != null) {
            return _resumeDao;
        }
        synchronized (this) {
            if (_resumeDao == null) {
                _resumeDao = new ResumeDao_Impl(this);
            }
            return _resumeDao;
        }
    }

    @Override
    public HistoryDao historyDao() {
        if (_historyDao != null) {
            return _historyDao;
        }
        synchronized (this) {
            if (_historyDao == null) {
                _historyDao = new HistoryDao_Impl(this);
            }
            return _historyDao;
        }
    }

    @Override
    public AnimesDao animesDao() {
        if (_animesDao != null) {
            return _animesDao;
        }
        synchronized (this) {
            if (_animesDao == null) {
                _animesDao = new AnimesDao_Impl(this);
            }
            return _animesDao;
        }
    }

    /**
     * Like every getter here, it locks on this database object, so first calls to different
     * getters briefly wait on each other.
     */
    @Override
    public EpisodeDao episodeDao() {
        if (_episodeDao != null) {
            return _episodeDao;
        }
        synchronized (this) {
            if (_episodeDao == null) {
                _episodeDao = new EpisodeDao_Impl(this);
            }
            return _episodeDao;
        }
    }
}
