/*
 * Maps a saved serie to the "series" table through Room and to JSON through Gson. Room rebuilds
 * rows through the four-argument constructor. The type field is left out of the table, so a
 * reloaded row has it null until a caller sets it.
 */
package com.dordalia.data.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A serie the user keeps in the local "series" table.
 */
@Entity(tableName = "series")
public class Series {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    @SerializedName("id")
    @Expose
    public String id;

    @ColumnInfo(name = "tmdb_id")
    @SerializedName("tmdb_id")
    @Expose
    public String tmdbId;

    @ColumnInfo(name = "poster_path")
    @SerializedName("poster_path")
    @Expose
    public String posterPath;

    @ColumnInfo(name = "name")
    @SerializedName("name")
    @Expose
    public String name;

    /** "movie" for a row the favourites list reads from the saved titles; not a column. */
    @Ignore
    public String type;

    /**
     * id must be non-null because it is the primary key; the other three values are stored as
     * given.
     */
    public Series(@NonNull String id, String tmdbId, String posterPath, String name) {
        this.id = id;
        this.tmdbId = tmdbId;
        this.posterPath = posterPath;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns name; a serie has no separate title field.
     */
    public String getTitle() {
        return getName();
    }

}
