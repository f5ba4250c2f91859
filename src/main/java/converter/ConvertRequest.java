package converter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A form request to the web converter for one format of a video: the video id and the format key.
 */
public class ConvertRequest extends StringRequest {

    private final String id;
    private final String key;

    public ConvertRequest(int method, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, String id, String key) {
        super(method, url, listener, errorListener);
        this.id = id;
        this.key = key;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("key", key);
        return params;
    }
}
