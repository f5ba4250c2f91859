/*
 * Single Room database holding the download and browser bookmark tables, reached only through
 * getInstance. getInstance builds it once per process with double-checked locking on a volatile
 * field, so later calls return the same object without taking the lock. The build registers two
 * callbacks: one posts true to databaseCreated each time the file is opened, and a
 * DownloadStartListener that receives the creation event. The DAO accessors are abstract and are
 * filled in by the Room subclass.
 */
package com.dordalia.ui.downloadmanager.core.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;

import app.download.tasks.DownloadStartListener;

/** The download manager's own database. */
@Database(entities = {DownloadInfo.class, BrowserBookmark.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "downloads.db";

    // volatile so that a thread which skips the lock still sees a fully built instance.
    private static volatile AppDatabase instance;

    /** Set once the database file is open; readers drop rows that arrive before it. */
    public final MutableLiveData<Boolean> databaseCreated = new MutableLiveData<>();

    public abstract DownloadDao downloadDao();

    public abstract BrowserBookmarksDao browserBookmarkDao();

    public abstract TransferStateDao transferStateDao();

    // Uses the application context so the database never keeps an Activity alive.
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .addCallback(new Callback() {
                                @Override
                                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                                    // instance is already assigned here, because Room opens the
                                    // file only on first access, after build() has returned;
                                    // postValue can be called from any thread.
                                    instance.databaseCreated.postValue(true);
                                }
                            })
                            // on first creation: the default transfer states (DatabaseSetupTask)
                            .addCallback(new DownloadStartListener(context.getApplicationContext()))
                            .build();
                }
            }
        }
        return instance;
    }
}
