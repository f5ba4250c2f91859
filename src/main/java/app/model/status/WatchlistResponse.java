package app.model.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer to a subscription status check: status "expired" once the subscription has
 * run out, or "match" when an access code is accepted.
 */
public class WatchlistResponse {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

}
