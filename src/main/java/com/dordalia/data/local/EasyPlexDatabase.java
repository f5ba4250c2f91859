/*
 * Declares the Room database over seven tables, one per entity in the list, and the nine DAO
 * getters the rest of the app reaches them through. EasyPlexDatabase_Impl is the concrete class
 * Room instantiates; it creates the tables and supplies the DAOs.
 */
package com.dordalia.data.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.local.entity.Animes;
import com.dordalia.data.local.entity.Stream;
import com.dordalia.data.local.entity.Download;
import com.dordalia.data.model.media.Resume;

import dao.MediaDao;
import dao.MediaStatusDao;
import dao.SeriesDao;
import dao.SeriesLocalDao;
import dao.StreamDao;
import dao.ResumeDao;
import dao.HistoryDao;
import dao.AnimesDao;
import dao.EpisodeDao;

/**
 * The app's local database: saved titles, downloads, watch history and playback positions.
 */
@Database(entities = {Media.class, History.class, Series.class, Animes.class, Stream.class, Download.class, Resume.class}, version = 1, exportSchema = false)
public abstract class EasyPlexDatabase extends RoomDatabase {

    // Each getter returns the same DAO object on every call to one database instance, because the
    // subclass builds it once and keeps it. The version here must change together with the schema
    // that the subclass creates.
    public abstract MediaDao mediaDao();

    public abstract MediaStatusDao mediaStatusDao();

    public abstract SeriesDao seriesDao();

    public abstract SeriesLocalDao seriesLocalDao();

    public abstract StreamDao streamDao();

    public abstract ResumeDao resumeDao();

    public abstract HistoryDao historyDao();

    public abstract AnimesDao animesDao();

    public abstract EpisodeDao episodeDao();
}
