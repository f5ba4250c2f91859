package app.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The number of items left to the user before the premium limit applies.
 */
public class SubscriptionState {

    @SerializedName("count")
    @Expose
    private int count;

    public int getCount() {
        return count;
    }

    public int getValue() {
        return getCount();
    }

}
