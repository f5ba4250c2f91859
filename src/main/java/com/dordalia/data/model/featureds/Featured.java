package com.dordalia.data.model.featureds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An entry of the home carousel. featuredId is the id of the title it opens.
 */
public class Featured {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("featured_id")
    @Expose
    private Integer featuredId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("poster_path")
    @Expose
    private String posterPath;

    @SerializedName("link")
    @Expose
    private String link;

    /** The kind of title the card stands for: "movie", "serie", "anime" or "streaming". */
    @SerializedName("type")
    @Expose
    private String type;

    public int getId() {
        return id;
    }

    public Integer getFeaturedId() {
        return featuredId;
    }

    public Integer getMediaId() {
        return getFeaturedId();
    }

    public String getTitle() {
        return title;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

}
