/*
 * Declares Room access to the streams table: insert replaces a conflicting row, delete matches a
 * row by its key, hasItem checks an id, and getAll returns all rows as LiveData that refreshes
 * when the table changes.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import com.dordalia.data.local.entity.Stream;
import java.util.List;

/**
 * The saved live streams.
 */
@Dao
public interface StreamDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stream stream);

    @Delete
    void delete(Stream stream);

    @Query("SELECT EXISTS (SELECT 1 FROM streams WHERE id = :id)")
    boolean hasItem(int id);

    @Query("SELECT * FROM streams")
    LiveData<List<Stream>> getAll();
}
