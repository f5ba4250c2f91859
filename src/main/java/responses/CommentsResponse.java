/*
 * Gson maps the backend's JSON into these lists by their SerializedName keys, and a key missing
 * from a reply leaves its list null, so callers must check for null. Several getters are aliases:
 * getData, getItems, getGroups and getDownloadGroups all return the episodes list, and
 * getMediaList returns related. The episodes constructor builds a payload without any parsing and
 * leaves every other list null.
 */
package responses;

import app.model.Comment;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.credits.Cast;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.featureds.Featured;
import com.dordalia.data.model.plans.Plan;
import com.dordalia.data.model.upcoming.Upcoming;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import episodes.Episode;
import java.util.List;

/**
 * One payload of the backend: the home rows, a page of episodes, comments, cast, plans or search
 * results. Each screen reads the lists it asked for; the others stay null.
 */
public class CommentsResponse {

    /**
     * Expose has an effect only when the Gson instance is built to exclude fields that lack it.
     * Otherwise each field here is mapped by its SerializedName key alone.
     */
    @SerializedName("comments")
    @Expose
    private List<Comment> comments;

    @SerializedName("episodes")
    @Expose
    private List<Episode> episodes;

    @SerializedName("casts")
    @Expose
    private List<Cast> casts;

    /**
     * Gson uses this no-argument constructor to build an instance from JSON. Each list starts null
     * and stays null unless its key is in the reply.
     */
    public CommentsResponse() {
    }

    /** A payload of the given episodes, as a history entry's links are played from. */
    public CommentsResponse(List<Episode> episodes) {
        // The list is stored as given, not copied, so later changes to it show through getEpisodes
        // and its aliases.
        this.episodes = episodes;
    }

    @SerializedName("featured")
    @Expose
    private List<Featured> featured;

    @SerializedName("latest")
    @Expose
    private List<Media> latest;

    /**
     * latest_episodes and series_episodes both hold LatestEpisodes items but come from different
     * keys, so a reply can fill one and leave the other null.
     */
    @SerializedName("latest_episodes")
    @Expose
    private List<LatestEpisodes> latestEpisodes;

    @SerializedName("series_episodes")
    @Expose
    private List<LatestEpisodes> seriesEpisodes;

    /**
     * media_episodes holds Media items, not Episode items, even though the episodes key holds
     * Episode.
     */
    @SerializedName("media_episodes")
    @Expose
    private List<Media> mediaEpisodes;

    @SerializedName("genre_media")
    @Expose
    private List<Media> genreMedia;

    @SerializedName("pinned")
    @Expose
    private List<Media> pinned;

    @SerializedName("popular_movies")
    @Expose
    private List<Media> popularMovies;

    @SerializedName("popular_series")
    @Expose
    private List<Media> popularSeries;

    @SerializedName("recent_media")
    @Expose
    private List<Media> recentMedia;

    @SerializedName("recommended")
    @Expose
    private List<Media> recommended;

    @SerializedName("trending")
    @Expose
    private List<Media> trending;

    @SerializedName("shows")
    @Expose
    private List<Media> shows;

    @SerializedName("watchlist")
    @Expose
    private List<Media> watchlist;

    @SerializedName("related")
    @Expose
    private List<Media> related;

    @SerializedName("results")
    @Expose
    private List<Media> results;

    @SerializedName("plans")
    @Expose
    private List<Plan> plans;

    @SerializedName("upcoming")
    @Expose
    private List<Upcoming> upcoming;

    public List<Comment> getComments() {
        return comments;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    /**
     * Returns the same list object as getEpisodes, so a caller reading through any alias sees the
     * same items, or the same null.
     */
    public List<Episode> getData() {
        return getEpisodes();
    }

    public List<Episode> getItems() {
        return getEpisodes();
    }

    public List<Episode> getGroups() {
        return getEpisodes();
    }

    /** The episodes again, as the download sheet reads them. */
    public List<Episode> getDownloadGroups() {
        return getEpisodes();
    }

    public List<Cast> getCasts() {
        return casts;
    }

    public List<Featured> getFeatured() {
        return featured;
    }

    public List<Media> getLatest() {
        return latest;
    }

    public List<LatestEpisodes> getLatestEpisodes() {
        return latestEpisodes;
    }

    public List<LatestEpisodes> getSeriesEpisodes() {
        return seriesEpisodes;
    }

    public List<Media> getMediaEpisodes() {
        return mediaEpisodes;
    }

    public List<Media> getGenreMedia() {
        return genreMedia;
    }

    public List<Media> getPinned() {
        return pinned;
    }

    public List<Media> getPopularMovies() {
        return popularMovies;
    }

    public List<Media> getPopularSeries() {
        return popularSeries;
    }

    public List<Media> getRecentMedia() {
        return recentMedia;
    }

    public List<Media> getRecommended() {
        return recommended;
    }

    public List<Media> getTrending() {
        return trending;
    }

    public List<Media> getShows() {
        return shows;
    }

    public List<Media> getWatchlist() {
        return watchlist;
    }

    public List<Media> getRelated() {
        return related;
    }

    /**
     * Alias of getRelated: it returns the related list, which is null when the reply had no
     * related key.
     */
    public List<Media> getMediaList() {
        return getRelated();
    }

    public List<Media> getResults() {
        return results;
    }

    public List<Plan> getPlans() {
        return plans;
    }

    public List<Upcoming> getUpcoming() {
        return upcoming;
    }

}
