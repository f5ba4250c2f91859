/*
 * Holds one episode as Gson reads it from JSON, with each field bound to a snake_case key by
 * @SerializedName. Apart from setters for the name, still path and vote average, it exposes only
 * getters. Several getters return another getter's value under a second name, and getWatchId and
 * getEpisodeNumber turn numbers into strings.
 */
package episodes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One episode of a season, with the stream links it can be played from.
 */
public class Episode {

    /**
     * Boxed, so an absent or null key leaves it null, whereas the int fields below fall back to 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Missing from the JSON, the episode number, season number and season id read as 0.
     */
    @SerializedName("episode_number")
    @Expose
    private int episodeNumber;

    @SerializedName("season_number")
    @Expose
    private int seasonNumber;

    @SerializedName("season_id")
    @Expose
    private int seasonId;

    /**
     * Kept as a string even though the other ids here are numbers.
     */
    @SerializedName("serie_id")
    @Expose
    private String serieId;

    @SerializedName("overview")
    @Expose
    private String overview;

    @SerializedName("still_path")
    @Expose
    private String stillPath;

    @SerializedName("vote_average")
    @Expose
    private String voteAverage;

    @SerializedName("vote_count")
    @Expose
    private String voteCount;

    /**
     * These three Integers stay null when the JSON lacks them, so callers unboxing them to int
     * must check for null first.
     */
    @SerializedName("skip_recap_start")
    @Expose
    private Integer introStart;

    @SerializedName("skip_recap_end")
    @Expose
    private Integer introEnd;

    @SerializedName("skip_recap")
    @Expose
    private Integer recap;

    @SerializedName("lock_message")
    @Expose
    private String lockMessage;

    @SerializedName("link")
    @Expose
    private String link;

    /**
     * Null when the key is absent; every list getter hands back this same list object, not a copy.
     */
    @SerializedName("videos")
    @Expose
    private List<StreamLink> videos;

    public Integer getId() {
        return id;
    }

    /**
     * Same value as getId, so the two can never disagree.
     */
    public Integer getEpisodeId() {
        return getId();
    }

    public String getName() {
        return name;
    }

    /**
     * getTitle and getName read the one name field, so setName changes both.
     */
    public String getTitle() {
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEpisodeNo() {
        return episodeNumber;
    }

    public int getEpisodeIndex() {
        return getEpisodeNo();
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getSeasonIndex() {
        return getSeasonNumber();
    }

    public int getSeasonId() {
        return seasonId;
    }

    public String getSerieId() {
        return serieId;
    }

    public String getOverview() {
        return overview;
    }

    public String getDetails() {
        return getOverview();
    }

    public String getStillPath() {
        return stillPath;
    }

    public String getImagePath() {
        return getStillPath();
    }

    public String getImageUrl() {
        return getStillPath();
    }

    public String getImage() {
        return getStillPath();
    }

    public String getPoster() {
        return getStillPath();
    }

    public void setStillPath(String stillPath) {
        this.stillPath = stillPath;
    }

    public String getVoteAverage() {
        return voteAverage;
    }

    public String getRating() {
        return getVoteAverage();
    }

    public void setVoteAverage(String voteAverage) {
        this.voteAverage = voteAverage;
    }

    public String getVoteCount() {
        return voteCount;
    }

    public Integer getIntroStart() {
        return introStart;
    }

    public Integer getMarkerPosition() {
        return getIntroStart();
    }

    public Integer getStreamType() {
        return getIntroStart();
    }

    public Integer getRuntime() {
        return getIntroStart();
    }

    public Integer getIntroEnd() {
        return introEnd;
    }

    public Integer getMarkerFlag() {
        return recap;
    }

    public Integer getRecap() {
        return getMarkerFlag();
    }

    public Integer getAirDate() {
        return getMarkerFlag();
    }

    public Integer getReleaseYear() {
        return getMarkerFlag();
    }

    public String getLockMessage() {
        return lockMessage;
    }

    public String getLink() {
        return link;
    }

    public List<StreamLink> getVideos() {
        return videos;
    }

    public List<StreamLink> getLinks() {
        return getVideos();
    }

    public List<StreamLink> getStreamLinks() {
        return getVideos();
    }

    public List<StreamLink> getStreams() {
        return getVideos();
    }

    public List<StreamLink> getItems() {
        return getVideos();
    }

    /**
     * String.valueOf receives the Integer as an Object, so a missing id gives the four-letter text
     * "null" rather than throwing.
     */
    public String getWatchId() {
        return String.valueOf(getId());
    }

    /**
     * The int number is never null; for example episode 7 gives "7", and a missing number gives
     * "0".
     */
    public String getEpisodeNumber() {
        return String.valueOf(getEpisodeNo());
    }

    public String getNumber() {
        return getEpisodeNumber();
    }

}
