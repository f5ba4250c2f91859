/*
 * Declares the Room operations on the resume table: a replacing insert, a watched lookup by tmdb
 * and a full delete.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.dordalia.data.model.media.Resume;

/**
 * Playback positions kept on the device.
 */
@Dao
public interface ResumeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Resume resume);

    /**
     * Emits null while no row matches.
     */
    @Query("SELECT * FROM resume WHERE tmdb = :id")
    LiveData<Resume> getResume(int id);

    @Query("DELETE FROM resume")
    void deleteAll();
}
