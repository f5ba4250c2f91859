/*
 * Room access to the watch history: write or replace, update, delete one row or all of them, and
 * observe either one entry by id and type or the whole table. The default methods saveHistory,
 * persist, deleteHistory and getHistory only forward to insert, delete and findByIdAndType.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;
import com.dordalia.data.local.entity.History;
import java.util.List;

/**
 * The watch history.
 */
@Dao
public interface HistoryDao {

    /**
     * REPLACE means a stored row that conflicts on a key is overwritten instead of the insert
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(History history);

    default void saveHistory(History history) {
        insert(history);
    }

    default void persist(History history) {
        insert(history);
    }

    @Update
    void update(History history);

    @Delete
    void delete(History history);

    default void deleteHistory(History history) {
        delete(history);
    }

    @Query("DELETE FROM history")
    void deleteAll();

    /**
     * Returns LiveData rather than a value, so the row is read later and read again whenever
     * history changes.
     */
    @Query("SELECT * FROM history WHERE id = :id AND type = :type")
    LiveData<History> findByIdAndType(int id, String type);

    @Query("SELECT * FROM history")
    LiveData<List<History>> getAll();

    default LiveData<History> getHistory(int id, String type) {
        return findByIdAndType(id, type);
    }
}
