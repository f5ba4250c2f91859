/*
 * Response handler for a JSON body whose "data" array lists entries with "file" and "label". Each
 * pair is collected through VideoSourceHelper.addSource, and the collection is converted by
 * toQualityOptions for the listener.
 */
package app.sources;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import errors.HttpError;
import helpers.VideoSourceHelper;
import callbacks.ResponseCallback;
import resolver.LinkResolver.QualitySelectionListener;

public class JsonDataCallback implements ResponseCallback {
    public final QualitySelectionListener callback;

    public JsonDataCallback(QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        this.callback.onError();
    }

    @Override
    public void onResponse(String response) {
        // Raw list that is filled only by VideoSourceHelper.addSource; null later marks failure
        // for the final check.
        ArrayList sources = new ArrayList<>();
        try {
            JSONObject jObjTURL = new JSONObject(response);
            if (jObjTURL.has("data")) {
                JSONArray srcObject = jObjTURL.getJSONArray("data");
                for (int i = 0; i < srcObject.length(); ++i) {
                    final JSONObject json = srcObject.getJSONObject(i);
                    String file = json.getString("file");
                    String label = json.getString("label");
                    VideoSourceHelper.addSource(file, label, sources);
                }
            } else {
                // A body without "data" is treated like malformed JSON: both cases set sources to
                // null and end in onError.
                sources = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sources = null;
        }
        // An empty "data" array still reaches onSuccess, with whatever toQualityOptions builds
        // from an empty list.
        if (sources != null) {
            this.callback.onSuccess(VideoSourceHelper.toQualityOptions(sources), true);
        } else this.callback.onError();
    }
}
