/*
 * Gson model for a JSON reply: @SerializedName maps keys such as "server_time" and "msg" onto
 * fields, and @Expose only matters when Gson excludes unexposed fields. Only the "result" map,
 * keyed by the reply's own keys, has a getter.
 */
package app.sources;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ServerResponse {

    @SerializedName("result")
    @Expose
    private Map<String, UrlSizeEntry> result;
    @SerializedName("server_time")
    @Expose
    private String serverTime;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String message;
    @SerializedName("qualities")
    @Expose
    private List<UrlSizeEntry> qualities;

    public Map<String, UrlSizeEntry> getResult() {
        return result;
    }
}
