/*
 * Holds one recently added episode that Gson fills from JSON into private fields. It exposes only
 * getters, several under names that differ from the keys they read. Most ids arrive as ints while
 * serieId is a String, so a missing numeric key parses as 0 and a missing string key as null. The
 * id field has no getter.
 */
package com.dordalia.data.model.episode;

import com.dordalia.data.model.genres.Genre;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import episodes.StreamLink;
import java.util.List;

/**
 * A recently added episode as the home rows list it, with the serie it belongs to.
 */
public class LatestEpisodes {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("episode_id")
    @Expose
    private int episodeId;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Read through getSlug; there is no getter named after the serie id.
     */
    @SerializedName("serie_id")
    @Expose
    private String serieId;

    @SerializedName("episode_number")
    @Expose
    private int episodeNumber;

    @SerializedName("season_number")
    @Expose
    private int seasonNumber;

    @SerializedName("season_id")
    @Expose
    private int seasonId;

    @SerializedName("serie_name")
    @Expose
    private String serieName;

    @SerializedName("poster_path")
    @Expose
    private String posterPath;

    @SerializedName("still_path")
    @Expose
    private String stillPath;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("link")
    @Expose
    private String link;

    /**
     * A String here, whereas Media keeps embed as an int.
     */
    @SerializedName("embed")
    @Expose
    private String embed;

    /**
     * Read through getResolve.
     */
    @SerializedName("supported_hosts")
    @Expose
    private int supportedHosts;

    /**
     * Read through getPlayMode.
     */
    @SerializedName("external")
    @Expose
    private int external;

    /**
     * header and userAgent come back through getPrimaryExtra and getSecondaryExtra.
     */
    @SerializedName("header")
    @Expose
    private String header;

    @SerializedName("user_agent")
    @Expose
    private String userAgent;

    @SerializedName("premium")
    @Expose
    private int premium;

    @SerializedName("genres")
    @Expose
    private List<Genre> genres;

    /**
     * Typed as StreamLink, whereas Media's videos are MediaLink, so the two lists are not
     * interchangeable.
     */
    @SerializedName("videos")
    @Expose
    private List<StreamLink> videos;

    public int getEpisodeId() {
        return episodeId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns serieId exactly as it came from JSON.
     */
    public String getSlug() {
        return serieId;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public String getSerieName() {
        return serieName;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getStillPath() {
        return stillPath;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getEpisodeLink() {
        return getLink();
    }

    public String getEmbed() {
        return embed;
    }

    public int getResolve() {
        return supportedHosts;
    }

    public int getPlayMode() {
        return external;
    }

    public String getPrimaryExtra() {
        return header;
    }

    public String getSecondaryExtra() {
        return userAgent;
    }

    public int getPremium() {
        return premium;
    }

    /**
     * Same value as getPremium.
     */
    public int getRequiresAccess() {
        return getPremium();
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public List<StreamLink> getVideos() {
        return videos;
    }

    public List<StreamLink> getLinks() {
        return getVideos();
    }

}
