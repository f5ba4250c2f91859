/*
 * Holds one watch-history row that Room maps to the "history" table and Gson maps to JSON, with
 * the same snake_case key for every stored field. The constructor fills the six identity and
 * display fields. The episode, serie, stream, server and profile fields stay null, and the numbers
 * stay zero, until the setters or direct writes to the public fields fill them. Room ignores hls
 * and drm, so a row read back from the table has both at zero, whatever was set before it was
 * saved.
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
 * One entry of the watch history (a movie, a live stream or the last episode seen of a serie or an
 * anime), kept in the local "history" table.
 */
@Entity(tableName = "history")
public class History {

    /**
     * Primary key; Room rejects a null value, so the constructor must always receive one. Room can
     * rebuild rows through the six-argument constructor, whose parameters match fields, and it
     * fills the remaining columns through the public fields.
     */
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

    @ColumnInfo(name = "title")
    @SerializedName("title")
    @Expose
    public String title;

    @ColumnInfo(name = "backdrop_path")
    @SerializedName("backdrop_path")
    @Expose
    public String backdropPath;

    @ColumnInfo(name = "link")
    @SerializedName("link")
    @Expose
    public String link;

    /**
     * type and mediaType are separate columns; setMediaType writes only mediaType.
     */
    @ColumnInfo(name = "type")
    @SerializedName("type")
    @Expose
    public String type;

    @ColumnInfo(name = "media_type")
    @SerializedName("media_type")
    @Expose
    public String mediaType;

    @ColumnInfo(name = "media_kind")
    @SerializedName("media_kind")
    @Expose
    public String mediaKind;

    @ColumnInfo(name = "category")
    @SerializedName("category")
    @Expose
    public String category;

    @ColumnInfo(name = "prefix")
    @SerializedName("prefix")
    @Expose
    public String prefix;

    @ColumnInfo(name = "media_id")
    @SerializedName("media_id")
    @Expose
    public String mediaId;

    @ColumnInfo(name = "overview")
    @SerializedName("overview")
    @Expose
    public String overview;

    @ColumnInfo(name = "trailer_url")
    @SerializedName("trailer_url")
    @Expose
    public String trailerUrl;

    /**
     * A float column; when it is unset or the JSON key is missing, it reads 0.0, not null.
     */
    @ColumnInfo(name = "vote_average")
    @SerializedName("vote_average")
    @Expose
    public float voteAverage;

    /**
     * Filled by setImdbId, so this column holds whatever id the caller passes there.
     */
    @ColumnInfo(name = "external_id")
    @SerializedName("external_id")
    @Expose
    public String externalId;

    @ColumnInfo(name = "serie_id")
    @SerializedName("serie_id")
    @Expose
    public String serieId;

    @ColumnInfo(name = "serie_name")
    @SerializedName("serie_name")
    @Expose
    public String serieName;

    @ColumnInfo(name = "season_id")
    @SerializedName("season_id")
    @Expose
    public String seasonId;

    @ColumnInfo(name = "season_label")
    @SerializedName("season_label")
    @Expose
    public String seasonLabel;

    @ColumnInfo(name = "current_season")
    @SerializedName("current_season")
    @Expose
    public String currentSeason;

    @ColumnInfo(name = "episode_id")
    @SerializedName("episode_id")
    @Expose
    public String episodeId;

    @ColumnInfo(name = "episode_tmdb")
    @SerializedName("episode_tmdb")
    @Expose
    public String episodeTmdb;

    @ColumnInfo(name = "episode_name")
    @SerializedName("episode_name")
    @Expose
    public String episodeName;

    @ColumnInfo(name = "episode_title")
    @SerializedName("episode_title")
    @Expose
    public String episodeTitle;

    @ColumnInfo(name = "episode_number")
    @SerializedName("episode_number")
    @Expose
    public String episodeNumber;

    @ColumnInfo(name = "episode_image")
    @SerializedName("episode_image")
    @Expose
    public String episodeImage;

    @ColumnInfo(name = "server_id")
    @SerializedName("server_id")
    @Expose
    public String serverId;

    @ColumnInfo(name = "stream_id")
    @SerializedName("stream_id")
    @Expose
    public String streamId;

    @ColumnInfo(name = "referer")
    @SerializedName("referer")
    @Expose
    public String referer;

    @ColumnInfo(name = "origin")
    @SerializedName("origin")
    @Expose
    public String origin;

    @ColumnInfo(name = "profile_id")
    @SerializedName("profile_id")
    @Expose
    public String profileId;

    /**
     * A boxed Integer, so unlike position and premium it can be null when no user is set.
     */
    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    @Expose
    public Integer userId;

    @ColumnInfo(name = "genre")
    @SerializedName("genre")
    @Expose
    public String genre;

    @ColumnInfo(name = "release_date")
    @SerializedName("release_date")
    @Expose
    public String releaseDate;

    /**
     * position and premium are primitives, so a missing JSON key or an unset value leaves them at
     * 0.
     */
    @ColumnInfo(name = "position")
    @SerializedName("position")
    @Expose
    public int position;

    @ColumnInfo(name = "premium")
    @SerializedName("premium")
    @Expose
    public int premium;

    /**
     * Whether the stream is HLS and whether it is DRM protected, as the player had it; not stored.
     */
    @Ignore
    public int hls;

    @Ignore
    public int drm;

    /**
     * Only id must be non-null; the other five values are stored as given and may be null.
     */
    public History(@NonNull String id, String tmdbId, String posterPath, String title, String backdropPath,
                   String link) {
        this.id = id;
        this.tmdbId = tmdbId;
        this.posterPath = posterPath;
        this.title = title;
        this.backdropPath = backdropPath;
        this.link = link;
    }

    public String getId() {
        return id;
    }

    public void setTmdbId(String tmdbId) {
        this.tmdbId = tmdbId;
    }

    public String getPosterPath() {
        return posterPath;
    }

    /**
     * Alias of getPosterPath for callers that read a poster.
     */
    public String getPoster() {
        return getPosterPath();
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    /**
     * Writes the given image into posterPath. An episode still therefore replaces the poster, and
     * getPoster returns the still afterwards.
     */
    public void setStillPath(String posterPath) {
        setPosterPath(posterPath);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public void setVoteAverage(float voteAverage) {
        this.voteAverage = voteAverage;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public void setSerieName(String serieName) {
        this.serieName = serieName;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public int getPremium() {
        return premium;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    /**
     * Stores the value in externalId, since this table has no separate imdb column.
     */
    public void setImdbId(String imdbId) {
        this.externalId = imdbId;
    }

    public void setHls(int hls) {
        this.hls = hls;
    }

    public void setDrm(int drm) {
        this.drm = drm;
    }

}
