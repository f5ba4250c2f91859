/*
 * Gson model of a paged list response, with the current and last page, the per-page count, the
 * item range and total, the page URLs, the items in data, and a genres list. Each field is matched
 * to its JSON key by @SerializedName. The same class also takes a user profile, and the profile
 * fields stay null in a paged response. getItems and getMedia return data, while getTitle and
 * getDescription return name and email, so callers can read either shape through one set of
 * getters.
 */
package app.media.paging;

import app.util.Constants;

import com.dordalia.data.local.entity.Media;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**data model class*/
public class MediaPage {

    /**
     * Boxed Integer fields stay null, not zero, when the key is missing from the JSON, so unboxing
     * them can throw NullPointerException.
     */
    @SerializedName("current_page")
    @Expose
    private Integer currentPage;
    @SerializedName("data")
    @Expose
    private List<Media> data = null;
    @SerializedName("first_page_url")
    @Expose
    private String firstPageUrl;
    @SerializedName("from")
    @Expose
    private Integer from;
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;
    @SerializedName("last_page_url")
    @Expose
    private String lastPageUrl;
    @SerializedName("next_page_url")
    @Expose
    private Object nextPageUrl;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("per_page")
    @Expose
    private Integer perPage;
    @SerializedName("prev_page_url")
    @Expose
    private Object prevPageUrl;
    @SerializedName("to")
    @Expose
    private Integer to;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("genres")
    @Expose
    private List<Media> genres = null;

    /**
     * The signed-in user's profile comes in the same shape: these fields are filled only there.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("premium")
    @Expose
    private Integer premium;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;
    @SerializedName("email_verified_at")
    @Expose
    private String emailVerifiedAt;

    public List<Media> getData() {
        return data;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * Alias of getData, so it returns null when the response has no data key.
     */
    public List<Media> getItems() {
        return getData();
    }

    public List<Media> getMedia() {
        return getData();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return getName();
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the email, not a text description, and in a paged response it is null.
     */
    public String getDescription() {
        return getEmail();
    }

    public String getAvatar() {
        return avatar;
    }

    /** The avatar's address: the backend serves avatars by name under avatars/image/. */
    public String getImageUrl() {
        // With avatar "a.png" the result is Constants.baseUrl followed by avatars/image/a.png,
        // while a null avatar gives null rather than a URL ending in null.
        return getAvatar() == null ? null : Constants.baseUrl + "avatars/image/" + getAvatar();
    }

    public Integer getPremium() {
        return premium;
    }

    public Integer getStatus() {
        return status;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPlanName() {
        return planName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getEmailVerifiedAt() {
        return emailVerifiedAt;
    }
}
