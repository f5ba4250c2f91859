/*
 * Gson maps the JSON keys named in each annotation onto these private fields: a numeric id plus
 * IMDb, Facebook, Instagram and Twitter identifiers. The class declares no accessors and no
 * constructor.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExternalIds {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("imdb_id")
    @Expose
    private String imdbId;

    @SerializedName("facebook_id")
    @Expose
    private String facebookId;


    @SerializedName("instagram_id")
    @Expose
    private String instagramId;


    @SerializedName("twitter_id")
    @Expose
    private String twitterId;
}
