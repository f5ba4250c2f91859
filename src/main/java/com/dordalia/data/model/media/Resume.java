/*
 * Holds one resume point that Gson fills from JSON and Room stores in the "resume" table, keyed by
 * the tmdb string. The constructor sets only the key. Position, window, duration and the ids are
 * boxed Integers or Strings, so they stay null until set. Many getters are aliases: five return
 * tmdb, three return userResumeId, and no getter reads the deviceId field.
 */
package com.dordalia.data.model.media;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where playback of a movie or an episode stopped, for one device and profile. The backend sends it and
 * the local "resume" table keeps it for offline mode, keyed by the tmdb id of the movie or episode.
 */
@Entity(tableName = "resume")
public class Resume {

    /**
     * Primary key, so the table holds one resume point per tmdb string, and the value must be
     * non-null.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "tmdb")
    @SerializedName("tmdb")
    @Expose
    public String tmdb;

    @ColumnInfo(name = "user_resume_id")
    @SerializedName("user_resume_id")
    @Expose
    public Integer userResumeId;

    /**
     * Boxed, so unboxing a null position into an int throws NullPointerException; check for null
     * before doing arithmetic with it.
     */
    @ColumnInfo(name = "resume_position")
    @SerializedName("resume_position")
    @Expose
    public Integer resumePosition;

    @ColumnInfo(name = "resume_window")
    @SerializedName("resume_window")
    @Expose
    public Integer resumeWindow;

    /**
     * Also boxed and null until set, for example before the duration is known.
     */
    @ColumnInfo(name = "movie_duration")
    @SerializedName("movie_duration")
    @Expose
    public Integer movieDuration;

    @ColumnInfo(name = "device_id")
    @SerializedName("device_id")
    @Expose
    public String deviceId;

    @ColumnInfo(name = "profile_id")
    @SerializedName("profile_id")
    @Expose
    public String profileId;

    public Resume(@NonNull String tmdb) {
        this.tmdb = tmdb;
    }

    public String getTmdb() {
        return tmdb;
    }

    public String getMediaId() {
        return getTmdb();
    }

    public String getTmdbId() {
        return getTmdb();
    }

    /**
     * Returns tmdb, so for an episode the key is that episode's tmdb id.
     */
    public String getEpisodeId() {
        return getTmdb();
    }

    public String getSourceKey() {
        return getTmdb();
    }

    public void setTmdb(String tmdb) {
        this.tmdb = tmdb;
    }

    public Integer getUserResumeId() {
        return userResumeId;
    }

    public Integer getUserId() {
        return getUserResumeId();
    }

    public Integer getId() {
        return getUserResumeId();
    }

    public Integer getResumePosition() {
        return resumePosition;
    }

    public Integer getPosition() {
        return getResumePosition();
    }

    public void setResumePosition(Integer resumePosition) {
        this.resumePosition = resumePosition;
    }

    public void setResumeWindow(Integer resumeWindow) {
        this.resumeWindow = resumeWindow;
    }

    public Integer getMovieDuration() {
        return movieDuration;
    }

    public Integer getDuration() {
        return getMovieDuration();
    }

    public void setMovieDuration(Integer movieDuration) {
        this.movieDuration = movieDuration;
    }

    /** The device a point was saved on: the profile id it is saved with is the device's id (ImageLoader.getProfileId). */
    public String getDeviceId() {
        return getProfileId();
    }

    /**
     * Returns profileId by way of getDeviceId.
     */
    public String getKey() {
        return getDeviceId();
    }

    public String getProfileId() {
        return profileId;
    }

    /**
     * Also profileId.
     */
    public String getServerKey() {
        return getProfileId();
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setUserResumeId(Integer userResumeId) {
        this.userResumeId = userResumeId;
    }

}
