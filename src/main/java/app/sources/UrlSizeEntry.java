/*
 * Gson model for the "result" object of ApiResponse, holding "url" and "size"; only the url is
 * read back.
 */
package app.sources;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlSizeEntry {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("size")
    @Expose
    private String size;

    public String getUrl() {
        return url;
    }
}
