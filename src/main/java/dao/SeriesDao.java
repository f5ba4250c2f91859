package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import com.dordalia.data.local.entity.Download;

/**
 * Reads a downloaded title by its id.
 */
@Dao
public interface SeriesDao {

    @Query("SELECT * FROM download WHERE id = :id")
    LiveData<Download> getById(int id);
}
