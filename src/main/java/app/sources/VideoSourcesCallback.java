/*
 * Response handler for JSON holding video.sources, a list of entries with "file" and "label". Each
 * entry is collected through VideoSourceHelper.addSource, and the collection is converted with
 * toQualityOptions and passed to the listener. Malformed or incomplete JSON leads to onError.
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
import timber.log.Timber;

public class VideoSourcesCallback implements ResponseCallback {
    public final QualitySelectionListener callback;

    public VideoSourcesCallback(QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        // error.getMessage() fills the %s placeholder.
        Timber.d("onError%s" , error.getMessage());
        this.callback.onError();
    }

    @Override
    public void onResponse(String response) {
        Timber.d("onResponse");
        ArrayList sources = new ArrayList<>();
        try {
            JSONObject jObjTURL = new JSONObject(response);
            // getJSONObject and getJSONArray throw JSONException when "video" or "sources" is
            // absent, so those cases need no separate check and end in onError.
            JSONObject videoObj = jObjTURL.getJSONObject("video");
            final JSONArray srcObject = videoObj.getJSONArray("sources");
            for (int i = 0; i < srcObject.length(); ++i) {
                final JSONObject json = srcObject.getJSONObject(i);
                String file = json.getString("file");
                String label = json.getString("label");
                VideoSourceHelper.addSource(file, label, sources);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sources = null;
        }
        // An empty "sources" array leaves an empty, non-null list, so onSuccess is still called.
        if (sources != null) {
            this.callback.onSuccess(VideoSourceHelper.toQualityOptions(sources), true);
        } else this.callback.onError();
    }
}
