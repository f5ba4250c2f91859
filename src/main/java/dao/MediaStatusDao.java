package dao;

import androidx.room.Dao;
import androidx.room.Query;
import com.dordalia.data.local.entity.Media;

/**
 * Whether a title is among the saved titles.
 */
@Dao
public interface MediaStatusDao {

    @Query("SELECT EXISTS (SELECT 1 FROM media WHERE id = :id)")
    boolean hasItem(int id);
}
