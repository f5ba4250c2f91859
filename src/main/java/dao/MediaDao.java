package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import java.util.List;

/**
 * Titles saved on the device: downloads, saved series and the saved titles ("media").
 */
@Dao
public interface MediaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void persist(Download download);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSeries(Series series);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Media media);

    @Delete
    void delete(Media media);

    @Query("SELECT EXISTS (SELECT 1 FROM download WHERE id = :id)")
    boolean hasItem(int id);

    @Query("DELETE FROM media")
    void clear();

    /** The favourites saved on the device: the saved series and the saved titles (type "movie"), one list. */
    @Query("SELECT id, tmdb_id, poster_path, name, NULL AS type FROM series"
            + " UNION ALL SELECT id, tmdb_id, poster_path, title AS name, 'movie' AS type FROM media")
    LiveData<List<Series>> getFavourites();
}
