package dao;

import androidx.room.RoomDatabase;

/**
 * The implementation Room's annotation processor would generate for EpisodeDao, written out by hand.
 */
public final class EpisodeDao_Impl implements EpisodeDao {
    private final RoomDatabase __db;

    public EpisodeDao_Impl(RoomDatabase database) {
        this.__db = database;
    }
}
