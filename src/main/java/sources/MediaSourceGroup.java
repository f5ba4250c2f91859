package sources;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import episodes.Episode;
import java.util.List;

/**
 * A season of a serie or an anime, with its episodes.
 */
public class MediaSourceGroup {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("season_number")
    @Expose
    private String seasonNumber;

    @SerializedName("last_update")
    @Expose
    private String lastUpdate;

    @SerializedName("episodes")
    @Expose
    private List<Episode> episodes;

    public MediaSourceGroup() {
    }

    /** A group of the given episodes, as the history card's stream choice builds it from a fetched payload. */
    public MediaSourceGroup(List<Episode> episodes) {
        this.episodes = episodes;
    }

    public int getId() {
        return id;
    }

    public int getSeasonId() {
        return getId();
    }

    /** The season id under the name the player's season spinner reads it by. */
    public int getAuthor() {
        return getId();
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return getName();
    }

    public String getGroupTitle() {
        return getName();
    }

    public String getReferer() {
        return getName();
    }

    public String getSeasonNumber() {
        return seasonNumber;
    }

    public String getNumber() {
        return getSeasonNumber();
    }

    public String getHost() {
        return getSeasonNumber();
    }

    public String getLink() {
        return getSeasonNumber();
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public List<Episode> getItems() {
        return getEpisodes();
    }

    public List<Episode> getGroups() {
        return getEpisodes();
    }

    public List<Episode> getDownloads() {
        return getEpisodes();
    }

    /** The season spinners show each season by this: its name. */
    @Override
    public String toString() {
        return getName();
    }

}
