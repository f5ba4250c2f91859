package dao;

import androidx.room.Dao;

/**
 * Episodes are not kept on the device; the repository holds this DAO for its callers.
 */
@Dao
public interface EpisodeDao {
}
