/*
 * Implements SeriesLocalDao against the series table. hasItem runs a one-shot EXISTS query on the
 * calling thread. delete passes the entity through a deletion adapter inside a transaction. Both
 * methods first assert that no suspending transaction is open on the database.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dordalia.data.local.entity.Series;

/**
 * The implementation Room's annotation processor would generate for SeriesLocalDao, written out by hand.
 */
public final class SeriesLocalDao_Impl implements SeriesLocalDao {
    private final RoomDatabase __db;
    /**
     * Binds only the entity's id, so delete matches the row by id whatever the other fields hold.
     */
    private final EntityDeletionOrUpdateAdapter<Series> __deletionAdapterOfSeries;

    public SeriesLocalDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__deletionAdapterOfSeries = new EntityDeletionOrUpdateAdapter<Series>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `series` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Series value) {
                // A null id binds NULL, and because id = NULL is never true in SQL, no row is
                // deleted.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
    }

    @Override
    public boolean hasItem(final int id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM series WHERE id = ?)", 1);
        statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // EXISTS yields one row holding 1 or 0; the moveToFirst guard returns false if the
            // cursor has no row.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            // Released only after the cursor is closed, which returns the statement to Room's pool
            // for reuse.
            statement.release();
        }
    }

    @Override
    public void delete(final Series series) {
        __db.assertNotSuspendingTransaction();
        // Without setTransactionSuccessful, endTransaction rolls the delete back, so an exception
        // in handle leaves the table unchanged.
        __db.beginTransaction();
        try {
            __deletionAdapterOfSeries.handle(series);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
