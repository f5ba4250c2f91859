/*
 * Room access to the saved animes: insert or replace one, delete one, test whether an id exists,
 * and observe the whole table.
 */
package dao;

import androidx.lifecycle.LiveData;
import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.dordalia.data.local.entity.Animes;

/**
 * The saved animes.
 */
@Dao
public interface AnimesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Animes animes);

    /**
     * Same as insert, so a conflicting stored row is replaced.
     */
    default void write(Animes animes) {
        insert(animes);
    }

    @Delete
    void delete(Animes animes);

    @Query("SELECT EXISTS(SELECT 1 FROM animes WHERE id = :id)")
    boolean hasAnime(String id);

    @Query("SELECT * FROM animes")
    LiveData<List<Animes>> getAll();
}
