package searchresult;

import com.dordalia.data.local.entity.Media;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The backend's answer to a search: the titles whose name or overview hold the query.
 */
public class SearchResults {

    @SerializedName("results")
    @Expose
    private List<Media> items;

    public List<Media> getItems() {
        return items;
    }
}
