/*
 * Maps a saved live stream to the "streams" table and to JSON with matching keys. Room rebuilds
 * rows through the six-argument constructor, which covers every field, and the getters only read
 * them back.
 */
package com.dordalia.data.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A live stream the user keeps in the local "streams" table.
 */
@Entity(tableName = "streams")
public class Stream {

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

    @ColumnInfo(name = "quality")
    @SerializedName("quality")
    @Expose
    public String quality;

    @ColumnInfo(name = "link")
    @SerializedName("link")
    @Expose
    public String link;

    /**
     * id must be non-null because it is the primary key; quality and link may be null and are
     * stored as given.
     */
    public Stream(@NonNull String id, String tmdbId, String posterPath, String name, String quality, String link) {
        this.id = id;
        this.tmdbId = tmdbId;
        this.posterPath = posterPath;
        this.name = name;
        this.quality = quality;
        this.link = link;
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
     * Returns name; a stream has no separate title column.
     */
    public String getTitle() {
        return getName();
    }

}
