/*
 * Gson model of a purchase record: a code, a buyer and a nested Item, each read only through
 * getters and left null when absent from the JSON.
 */
package app.sources;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Purchase {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("item")
    @Expose
    private Item item;
    @SerializedName("buyer")
    @Expose
    private String buyer;

    public String getCode() {
        return code;
    }

    public String getBuyer() {
        return buyer;
    }

    public Item getItem() {
        return item;
    }

}
