/*
 * Gson data model for a JSON reply; each field is filled from the key named in its SerializedName
 * annotation, and only the nested "result" entry is read back, through getResult.
 */
package app.sources;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {

    @SerializedName("result")
    @Expose
    private UrlSizeEntry result;
    @SerializedName("sources")
    @Expose
    private List<Object> sources = null;
    @SerializedName("poster")
    @Expose
    private String poster;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("server_time")
    @Expose
    private String serverTime;

    public UrlSizeEntry getResult() {
        return result;
    }
}
