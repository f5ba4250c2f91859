package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import com.dordalia.data.local.entity.Animes;

/**
 * The saved animes.
 */
@Dao
public interface AnimesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Animes animes);

    default void write(Animes animes) {
        insert(animes);
    }
}
