/*
 * Declares a Room existence check by integer id and a delete of a Series row matched by its key.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import com.dordalia.data.local.entity.Series;

/**
 * The saved series.
 */
@Dao
public interface SeriesLocalDao {

    @Query("SELECT EXISTS (SELECT 1 FROM series WHERE id = :id)")
    boolean hasItem(int id);

    @Delete
    void delete(Series series);
}
