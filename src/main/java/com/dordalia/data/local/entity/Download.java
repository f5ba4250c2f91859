/*
 * Maps one row of the download table; its fourteen columns match these fields one for one, and
 * Gson reads the same keys from JSON. The constructor sets only five fields and the rest come from
 * setters or public fields. A freshly built object therefore has null text and zero numbers until
 * it is filled.
 */
package com.dordalia.data.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A title saved for offline viewing, kept in the local "download" table; link is the local file.
 */
@Entity(tableName = "download")
public class Download {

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

    /**
     * Because this is an int, the column is INTEGER NOT NULL and an unset value reads as 0, not
     * null.
     */
    @ColumnInfo(name = "media_type")
    @SerializedName("media_type")
    @Expose
    public int mediaType;

    @ColumnInfo(name = "title")
    @SerializedName("title")
    @Expose
    public String title;

    @ColumnInfo(name = "link")
    @SerializedName("link")
    @Expose
    public String link;

    @ColumnInfo(name = "status")
    @SerializedName("status")
    @Expose
    public String status;

    @ColumnInfo(name = "external_id")
    @SerializedName("external_id")
    @Expose
    public String externalId;

    @ColumnInfo(name = "genre")
    @SerializedName("genre")
    @Expose
    public String genre;

    @ColumnInfo(name = "poster_path")
    @SerializedName("poster_path")
    @Expose
    public String posterPath;

    @ColumnInfo(name = "backdrop_path")
    @SerializedName("backdrop_path")
    @Expose
    public String backdropPath;

    @ColumnInfo(name = "overview")
    @SerializedName("overview")
    @Expose
    public String overview;

    @ColumnInfo(name = "release_date")
    @SerializedName("release_date")
    @Expose
    public String releaseDate;

    /**
     * Stored NOT NULL like mediaType, and 0 until setLinkType is called.
     */
    @ColumnInfo(name = "link_type")
    @SerializedName("link_type")
    @Expose
    public int linkType;

    /**
     * A float in a REAL NOT NULL column, and 0.0 when never set.
     */
    @ColumnInfo(name = "rating")
    @SerializedName("rating")
    @Expose
    public float rating;

    /**
     * id must be non-null because it is the primary key. status, externalId, genre and posterPath
     * have no setter and can only be set through their public fields.
     */
    public Download(@NonNull String id, String tmdbId, int mediaType, String title, String link) {
        this.id = id;
        this.tmdbId = tmdbId;
        this.mediaType = mediaType;
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return posterPath;
    }

    /**
     * Returns the same value as getPoster, under the name Animes also uses.
     */
    public String getPosterPath() {
        return getPoster();
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

}
