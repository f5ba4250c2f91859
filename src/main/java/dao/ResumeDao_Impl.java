/*
 * Carries out ResumeDao against a RoomDatabase. insert binds a Resume's seven fields by position
 * into a replacing INSERT, and deleteAll empties the table through a shared statement. getResume
 * returns LiveData that reruns its lookup whenever the resume table changes and maps the first row
 * through __readResume. Each write runs in its own transaction and commits only when the statement
 * finishes without throwing.
 */
package dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dordalia.data.model.media.Resume;
import java.util.concurrent.Callable;

/**
 * The implementation Room's annotation processor would generate for ResumeDao, written out by hand.
 */
public final class ResumeDao_Impl implements ResumeDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Resume> __insertionAdapterOfResume;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ResumeDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM resume";
            }
        };
        // A row that clashes on a key or unique constraint is deleted and the new one written in
        // its place, so a repeated save overwrites the old row instead of adding one.
        this.__insertionAdapterOfResume = new EntityInsertionAdapter<Resume>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `resume` (`tmdb`,`user_resume_id`,`resume_position`,`resume_window`,`movie_duration`,`device_id`,`profile_id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Resume value) {
                // Every field here is a reference type, so each index has a null branch. The
                // integer fields are bound with bindLong, and a null position stays NULL instead
                // of becoming 0.
                if (value.tmdb == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.tmdb);
                }
                if (value.userResumeId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.userResumeId);
                }
                if (value.resumePosition == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.resumePosition);
                }
                if (value.resumeWindow == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.resumeWindow);
                }
                if (value.movieDuration == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.movieDuration);
                }
                if (value.deviceId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.deviceId);
                }
                if (value.profileId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.profileId);
                }
            }
        };
    }

    /**
     * setTransactionSuccessful runs only after the insert returns, so a failed insert is rolled
     * back when endTransaction runs in finally.
     */
    @Override
    public void insert(final Resume resume) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfResume.insert(resume);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<Resume> getResume(final int id) {
        // Acquired and bound once; the same bound statement serves every rerun of the LiveData.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM resume WHERE tmdb = ?", 1);
        statement.bindLong(1, id);
        // Only writes to resume trigger a rerun. When no row matches, the callable returns null
        // and the LiveData emits null.
        return __db.getInvalidationTracker().createLiveData(new String[]{"resume"}, false, new Callable<Resume>() {
            @Override
            public Resume call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Only the first row is read; if several rows share the id, the rest are
                    // ignored.
                    return cursor.moveToFirst() ? __readResume(cursor) : null;
                } finally {
                    cursor.close();
                }
            }

            // Released to the pool only when the callable is collected, because each rerun reuses
            // the statement.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Resolves columns by name on each call, so it works with SELECT * whatever the column order;
     * a missing column throws.
     */
    private static Resume __readResume(Cursor cursor) {
        final int _c_tmdb = CursorUtil.getColumnIndexOrThrow(cursor, "tmdb");
        final int _c_userResumeId = CursorUtil.getColumnIndexOrThrow(cursor, "user_resume_id");
        final int _c_resumePosition = CursorUtil.getColumnIndexOrThrow(cursor, "resume_position");
        final int _c_resumeWindow = CursorUtil.getColumnIndexOrThrow(cursor, "resume_window");
        final int _c_movieDuration = CursorUtil.getColumnIndexOrThrow(cursor, "movie_duration");
        final int _c_deviceId = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
        final int _c_profileId = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
        // Each column is checked with isNull first because getInt cannot return null. This keeps
        // an unsaved position or duration as null rather than 0, which would read as a real value.
        final Resume item = new Resume((cursor.isNull(_c_tmdb) ? null : cursor.getString(_c_tmdb)));
        item.userResumeId = cursor.isNull(_c_userResumeId) ? null : cursor.getInt(_c_userResumeId);
        item.resumePosition = cursor.isNull(_c_resumePosition) ? null : cursor.getInt(_c_resumePosition);
        item.resumeWindow = cursor.isNull(_c_resumeWindow) ? null : cursor.getInt(_c_resumeWindow);
        item.movieDuration = cursor.isNull(_c_movieDuration) ? null : cursor.getInt(_c_movieDuration);
        item.deviceId = cursor.isNull(_c_deviceId) ? null : cursor.getString(_c_deviceId);
        item.profileId = cursor.isNull(_c_profileId) ? null : cursor.getString(_c_profileId);
        return item;
    }

    /**
     * The shared statement is held from acquire until release in finally, across the whole
     * transaction; an empty table deletes 0 rows without error.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(stmt);
        }
    }
}
