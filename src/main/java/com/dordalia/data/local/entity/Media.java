/*
 * Models a catalogue title that Gson reads from JSON and Room stores in the "media" table, with
 * one public field per key. The scalar fields are columns. Room ignores the genre, video,
 * download, season, subtitle and cast lists and the resume value, so a row loaded from the table
 * has them null or zero. Most getters are aliases that forward to a few base getters, so several
 * names return the same field; for instance, six names all return premium. Passing the object
 * between components goes through Gson: writeToParcel writes the object as one JSON string, and
 * CREATOR parses that string back.
 */
package com.dordalia.data.local.entity;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import app.data.model.SubtitleServer;
import com.dordalia.data.model.credits.Cast;
import com.dordalia.data.model.genres.Genre;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import links.MediaLink;
import sources.MediaSourceGroup;

/**
 * A title of the catalogue (movie, serie, anime or live stream) as the backend sends it. The local
 * "media" table keeps the scalar columns of the titles a user saves; the lists travel only in JSON.
 */
@Entity(tableName = "media")
public class Media implements Parcelable {

    /**
     * Primary key, so it must be non-null before Room inserts the object. With no explicit
     * constructor, Room and Gson both build an empty object and then fill the public fields.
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

    @ColumnInfo(name = "imdb_external_id")
    @SerializedName("imdb_external_id")
    @Expose
    public String imdbExternalId;

    @ColumnInfo(name = "title")
    @SerializedName("title")
    @Expose
    public String title;

    @ColumnInfo(name = "name")
    @SerializedName("name")
    @Expose
    public String name;

    @ColumnInfo(name = "original_name")
    @SerializedName("original_name")
    @Expose
    public String originalName;

    @ColumnInfo(name = "type")
    @SerializedName("type")
    @Expose
    public String type;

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

    @ColumnInfo(name = "tagline")
    @SerializedName("tagline")
    @Expose
    public String tagline;

    @ColumnInfo(name = "subtitle")
    @SerializedName("subtitle")
    @Expose
    public String subtitle;

    @ColumnInfo(name = "label")
    @SerializedName("label")
    @Expose
    public String label;

    @ColumnInfo(name = "release_date")
    @SerializedName("release_date")
    @Expose
    public String releaseDate;

    @ColumnInfo(name = "first_air_date")
    @SerializedName("first_air_date")
    @Expose
    public String firstAirDate;

    @ColumnInfo(name = "runtime")
    @SerializedName("runtime")
    @Expose
    public String runtime;

    @ColumnInfo(name = "views")
    @SerializedName("views")
    @Expose
    public String views;

    /**
     * A float column; a missing JSON key leaves it at 0.0.
     */
    @ColumnInfo(name = "vote_average")
    @SerializedName("vote_average")
    @Expose
    public float voteAverage;

    /**
     * Read through getPremium and five aliases (access level, kind, lock type, media type and ad
     * flag), which all return this same int.
     */
    @ColumnInfo(name = "premium")
    @SerializedName("premium")
    @Expose
    public int premium;

    @ColumnInfo(name = "featured")
    @SerializedName("featured")
    @Expose
    public int featured;

    /**
     * Returned by getNewFlag and its three aliases: badge, status and flag.
     */
    @ColumnInfo(name = "new_episodes")
    @SerializedName("new_episodes")
    @Expose
    public int newEpisodes;

    @ColumnInfo(name = "is_anime")
    @SerializedName("is_anime")
    @Expose
    public int isAnime;

    @ColumnInfo(name = "embed")
    @SerializedName("embed")
    @Expose
    public int embed;

    @ColumnInfo(name = "hls")
    @SerializedName("hls")
    @Expose
    public int hls;

    @ColumnInfo(name = "drm")
    @SerializedName("drm")
    @Expose
    public int drm;

    @ColumnInfo(name = "skip_recap_start")
    @SerializedName("skip_recap_start")
    @Expose
    public int skipRecap;

    @ColumnInfo(name = "skip_recap_end")
    @SerializedName("skip_recap_end")
    @Expose
    public int skipEnd;

    /**
     * Not a column, so only JSON fills it; a Media loaded from the table reports a resume of 0.
     */
    @Ignore
    @SerializedName("resume")
    @Expose
    public int resume;

    @ColumnInfo(name = "link")
    @SerializedName("link")
    @Expose
    public String link;

    @ColumnInfo(name = "quality")
    @SerializedName("quality")
    @Expose
    public String quality;

    /**
     * The field name differs from its column and JSON key, which are both "server".
     */
    @ColumnInfo(name = "server")
    @SerializedName("server")
    @Expose
    public String serverName;

    @ColumnInfo(name = "language")
    @SerializedName("language")
    @Expose
    public String language;

    @ColumnInfo(name = "genre")
    @SerializedName("genre")
    @Expose
    public String genre;

    @ColumnInfo(name = "trailer_url")
    @SerializedName("trailer_url")
    @Expose
    public String trailerUrl;

    @ColumnInfo(name = "youtube_trailer")
    @SerializedName("youtube_trailer")
    @Expose
    public String youtubeTrailer;

    @ColumnInfo(name = "trailer_source")
    @SerializedName("trailer_source")
    @Expose
    public String trailerSource;

    @ColumnInfo(name = "episode_id")
    @SerializedName("episode_id")
    @Expose
    public String episodeId;

    @ColumnInfo(name = "episode_number")
    @SerializedName("episode_number")
    @Expose
    public String episodeNumber;

    @ColumnInfo(name = "season_id")
    @SerializedName("season_id")
    @Expose
    public String seasonId;

    @ColumnInfo(name = "stream_id")
    @SerializedName("stream_id")
    @Expose
    public String streamId;

    /**
     * The lists are not columns either, so after a Room read they are null and callers must check
     * for null before iterating.
     */
    @Ignore
    @SerializedName("genres")
    @Expose
    public List<Genre> genres;

    @Ignore
    @SerializedName("videos")
    @Expose
    public List<MediaLink> videos;

    @Ignore
    @SerializedName("downloads")
    @Expose
    public List<MediaLink> downloads;

    @Ignore
    @SerializedName("seasons")
    @Expose
    public List<MediaSourceGroup> seasons;

    @Ignore
    @SerializedName("subtitles")
    @Expose
    public List<SubtitleServer> subtitles;

    @Ignore
    @SerializedName("casters")
    @Expose
    public List<Cast> casters;

    public String getId() {
        return id;
    }

    public String getTmdbId() {
        return tmdbId;
    }

    /**
     * Returns tmdbId, not imdbExternalId; getImdbId is the getter for the imdb column.
     */
    public String getExternalId() {
        return getTmdbId();
    }

    public String getRemoteId() {
        return getTmdbId();
    }

    public String getImdbExternalId() {
        return imdbExternalId;
    }

    public String getImdbId() {
        return getImdbExternalId();
    }

    public String getTitle() {
        return title;
    }

    public String getMovieName() {
        return getTitle();
    }

    public String getName() {
        return name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getType() {
        return type;
    }

    public String getMediaCategory() {
        return getType();
    }

    public String getContentType() {
        return getType();
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getPoster() {
        return getPosterPath();
    }

    public String getPosterUrl() {
        return getPosterPath();
    }

    public String getMoviePoster() {
        return getPosterPath();
    }

    public String getImage() {
        return getPosterPath();
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getBackdrop() {
        return getBackdropPath();
    }

    public String getBackdropUrl() {
        return getBackdropPath();
    }

    public String getCoverPath() {
        return getBackdropPath();
    }

    public String getArtwork() {
        return getBackdropPath();
    }

    public String getOverview() {
        return overview;
    }

    public String getDescription() {
        return getOverview();
    }

    public String getTagline() {
        return tagline;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getReleaseInfo() {
        return getReleaseDate();
    }

    /**
     * Returns the whole releaseDate string unchanged; no year is cut out of it.
     */
    public String getYear() {
        return getReleaseDate();
    }

    /**
     * Also the release date; the entity has no update column.
     */
    public String getUpdated() {
        return getReleaseDate();
    }

    public String getFirstAirDate() {
        return firstAirDate;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getDuration() {
        return getRuntime();
    }

    public String getViews() {
        return views;
    }

    public float getVoteAverage() {
        return voteAverage;
    }

    public float getRating() {
        return getVoteAverage();
    }

    public int getPremium() {
        return premium;
    }

    public int getAccessLevel() {
        return getPremium();
    }

    public int getKind() {
        return getPremium();
    }

    public int getLockType() {
        return getPremium();
    }

    /**
     * Returns the premium int, not a type string; getType is the getter for the type column.
     */
    public int getMediaType() {
        return getPremium();
    }

    public int getAdFlag() {
        return getPremium();
    }

    public int getFeatured() {
        return featured;
    }

    public int getHighlight() {
        return getFeatured();
    }

    public int getNewFlag() {
        return newEpisodes;
    }

    public int getBadgeFlag() {
        return getNewFlag();
    }

    public int getStatusFlag() {
        return getNewFlag();
    }

    public int getFlag() {
        return getNewFlag();
    }

    public int getIsAnime() {
        return isAnime;
    }

    public int getEmbed() {
        return embed;
    }

    public int getHls() {
        return hls;
    }

    public int getDrm() {
        return drm;
    }

    public int getSkipRecap() {
        return skipRecap;
    }

    public int getSkipStart() {
        return getSkipRecap();
    }

    public int getSkipEnd() {
        return skipEnd;
    }

    public int getResume() {
        return resume;
    }

    /**
     * Same value as getResume, so it is 0 for a title loaded from the table.
     */
    public int getResumePosition() {
        return getResume();
    }

    public String getLink() {
        return link;
    }

    public String getStreamUrl() {
        return getLink();
    }

    /**
     * Returns the videos list, not the embed flag; getEmbed reads that int.
     */
    public List<MediaLink> getEmbedUrl() {
        return getVideos();
    }

    public String getMovieUrl() {
        return getLink();
    }

    public String getQuality() {
        return quality;
    }

    /**
     * Returns quality.
     */
    public String getStreamExtra() {
        return getQuality();
    }

    public String getServerName() {
        return serverName;
    }

    public String getLanguage() {
        return language;
    }

    public String getGenre() {
        return genre;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public String getTrailerSource() {
        return trailerSource;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getStreamId() {
        return streamId;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    /**
     * Returns the field itself, so getEmbedUrl and the five aliases below all hand out the same
     * list object, and a change made through one shows through all of them.
     */
    public List<MediaLink> getVideos() {
        return videos;
    }

    public List<MediaLink> getLinks() {
        return getVideos();
    }

    public List<MediaLink> getMediaLinks() {
        return getVideos();
    }

    public List<MediaLink> getSources() {
        return getVideos();
    }

    public List<MediaLink> getMediaFiles() {
        return getVideos();
    }

    public List<MediaLink> getSecondaryLinks() {
        return getVideos();
    }

    public List<MediaLink> getDownloads() {
        return downloads;
    }

    public List<MediaSourceGroup> getSeasons() {
        return seasons;
    }

    /**
     * Same list as getSeasons.
     */
    public List<MediaSourceGroup> getSourceGroups() {
        return getSeasons();
    }

    public List<SubtitleServer> getSubtitles() {
        return subtitles;
    }

    /**
     * Reads the casters field; getCasters forwards here.
     */
    public List<Cast> getCast() {
        return casters;
    }

    public List<Cast> getCasters() {
        return getCast();
    }

    /**
     * Handed between screens in an Intent: the whole object travels as its JSON form, so nested
     * lists need no Parcelable of their own.
     */
    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Gson built with default settings serializes every non-static, non-transient field, not
        // only those with the Expose annotation. The ignored lists and resume therefore travel
        // too, and the nested types must be serializable by Gson. The static CREATOR is skipped.
        // Exactly one string is written, and createFromParcel reads it back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            // Reads the single string that writeToParcel wrote; reading anything else first would
            // misalign the parcel. Gson returns null for a null string, so a parcel carrying a
            // null string yields a null Media.
            return new Gson().fromJson(in.readString(), Media.class);
        }

        @Override
        public Media[] newArray(int size) {
            // Returns empty slots for the framework to fill.
            return new Media[size];
        }
    };

}
