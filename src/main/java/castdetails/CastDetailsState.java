/*
 * Gson fills these fields from the backend's cast-member JSON keys; the getters return them as
 * read.
 */
package castdetails;

import com.dordalia.data.model.credits.Cast;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The details the backend sends for a cast member page.
 */
public class CastDetailsState {

    /**
     * Any key missing from the JSON leaves its field null.
     */
    @SerializedName("casts")
    @Expose
    private List<Cast> casts;

    @SerializedName("instagram")
    @Expose
    private String instagram;

    @SerializedName("twitter_id")
    @Expose
    private String twitterId;

    public List<Cast> getCasts() {
        return casts;
    }

    public String getInstagram() {
        return instagram;
    }

    /**
     * Returns the same value as getInstagram.
     */
    public String getInstagramHandle() {
        return getInstagram();
    }

    public String getTwitterId() {
        return twitterId;
    }

}
