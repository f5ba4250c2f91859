/*
 * Room subclass that builds the open helper, creates and drops the four tables, and hands out one
 * instance of each DAO. createOpenHelper wraps a RoomOpenHelper delegate: on a fresh file
 * createAllTables runs and then onCreate forwards to the registered callbacks, and on every open
 * the database is stored, the invalidation tracker started and onOpen forwarded. The invalidation
 * tracker watches all four tables so that LiveData queries rerun after writes. clearAllTables
 * empties every table in one transaction and then compacts the file.
 */
package com.dordalia.ui.downloadmanager.core.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The implementation Room's annotation processor would generate for AppDatabase, written out by
 * hand: Room.databaseBuilder finds it by name at run time.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written into room_master_table and passed to RoomOpenHelper as both the current and the
     * legacy hash, so Room compares it with the stored value on open.
     */
    private static final String IDENTITY_HASH = "5b0c7e21a94d4f3b8e6a2d1c9f7b3e05";

    /**
     * Each DAO is created lazily on first use and then reused; volatile lets the unlocked fast
     * path see a fully built object.
     */
    private volatile DownloadDao _downloadDao;
    private volatile BrowserBookmarksDao _browserBookmarksDao;
    private volatile TransferStateDao _transferStateDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 must match the version declared on AppDatabase, or Room treats the
        // file as needing a migration.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`id` TEXT NOT NULL, `url` TEXT, `dir_path` TEXT, `file_name` TEXT, `user_agent` TEXT, `referer` TEXT, `checksum` TEXT, `media_id` TEXT, `replace_file` INTEGER NOT NULL, `total_bytes` INTEGER NOT NULL, `downloaded_bytes` INTEGER NOT NULL, `status_code` INTEGER NOT NULL, `status_msg` TEXT, `date_added` INTEGER NOT NULL, `media_scan_state` INTEGER NOT NULL, `description` TEXT, `retry` INTEGER NOT NULL, `unmetered_connections_only` INTEGER NOT NULL, `num_pieces` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `browser_bookmarks` (`url` TEXT NOT NULL, `name` TEXT, `date_added` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `transfer_state` (`name` TEXT NOT NULL, `bytes_done` INTEGER NOT NULL, `finished` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                // The key is (uuid, label), so one uuid can hold several rows, one per label.
                db.execSQL("CREATE TABLE IF NOT EXISTS `upload_record` (`uuid` TEXT NOT NULL, `label` TEXT NOT NULL, `location` TEXT, `byte_count` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `label`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the hash that RoomOpenHelper checks against on later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `download_info`");
                db.execSQL("DROP TABLE IF EXISTS `browser_bookmarks`");
                db.execSQL("DROP TABLE IF EXISTS `transfer_state`");
                db.execSQL("DROP TABLE IF EXISTS `upload_record`");
                // Callbacks are told of the destructive migration only after all four tables are
                // gone.
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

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
                // Set before the tracker and the callbacks run, since they work through this
                // database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // Uses the file name given to the builder and routes open events to the RoomOpenHelper
        // above.
        final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only writes to the tables listed here wake observers such as
        // BrowserBookmarksDao.observeAll.
        return new InvalidationTracker(this, "download_info", "browser_bookmarks", "transfer_state", "upload_record");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes below block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes commit together or not at all.
            super.beginTransaction();
            db.execSQL("DELETE FROM `download_info`");
            db.execSQL("DELETE FROM `browser_bookmarks`");
            db.execSQL("DELETE FROM `transfer_state`");
            db.execSQL("DELETE FROM `upload_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction has ended so the checkpoint can copy the write-ahead log
            // into the main file before compaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DownloadDao downloadDao() {
        // Fast path with no locking once the field is set; the second check inside the lock stops
        // two threads from each building a DAO.
        if (_downloadDao != null) {
            return _downloadDao;
        }
        synchronized (this) {
            if (_downloadDao == null) {
                _downloadDao = new DownloadDao_Impl(this);
            }
            return _downloadDao;
        }
    }

    @Override
    public BrowserBookmarksDao browserBookmarkDao() {
        if (_browserBookmarksDao != null) {
            return _browserBookmarksDao;
        }
        synchronized (this) {
            if (_browserBookmarksDao == null) {
                _browserBookmarksDao = new BrowserBookmarksDao_Impl(this);
            }
            return _browserBookmarksDao;
        }
    }

    @Override
    public TransferStateDao transferStateDao() {
        if (_transferStateDao != null) {
            return _transferStateDao;
        }
        synchronized (this) {
            if (_transferStateDao == null) {
                _transferStateDao = new TransferStateDao_Impl(this);
            }
            return _transferStateDao;
        }
    }
}
