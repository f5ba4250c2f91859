package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import com.dordalia.data.local.entity.Stream;

/**
 * The saved live streams.
 */
@Dao
public interface StreamDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stream stream);

    @Delete
    void delete(Stream stream);
}
