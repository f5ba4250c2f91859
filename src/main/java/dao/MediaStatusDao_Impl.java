/*
 * Answers whether a media row with the given id exists by running a one-argument EXISTS query on
 * the database held from construction.
 */
package dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import com.dordalia.data.local.entity.Media;

/**
 * The implementation Room's annotation processor would generate for MediaStatusDao, written out by hand.
 */
public final class MediaStatusDao_Impl implements MediaStatusDao {
    private final RoomDatabase __db;

    public MediaStatusDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    @Override
    public boolean hasItem(final int id) {
        // EXISTS always returns one row holding 0 or 1, so the result is true only when the row is
        // found; the cursor and the pooled statement are freed in finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM media WHERE id = ?)", 1);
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
}
