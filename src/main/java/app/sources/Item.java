/*
 * Gson model of a purchased item with an id and a name; getId is an alias for getItemId, and name
 * has no getter.
 */
package app.sources;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id")
    @Expose
    private Integer itemId;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getItemId() {
        return itemId;
    }

    public Integer getId() {
        return getItemId();
    }

}
