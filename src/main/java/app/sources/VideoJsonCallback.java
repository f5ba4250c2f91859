/*
 * Resolves streams from a JSON reply whose video array lists link/server pairs. Each pair is added
 * through VideoSourceHelper, and the result goes through prepareSources before onResolved is
 * called with true.
 */
package app.sources;

import callbacks.ResponseCallback;

import errors.HttpError;

import helpers.VideoSourceHelper;

import java.util.ArrayList;

import quality.QualityOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resolver.LinkResolver;

public class VideoJsonCallback implements ResponseCallback {

    public final LinkResolver.QualitySelectionListener callback;

    public VideoJsonCallback(LinkResolver.QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        callback.onError();
    }

    @Override
    public void onResponse(String result) {
        ArrayList<QualityOption> quality = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(result);
            // A missing video key or a parse failure sets quality to null and ends in onError; an
            // empty video array still reaches onResolved with whatever prepareSources returns for
            // an empty list.
            if (obj.has("video")) {
                JSONArray hashObject = obj.getJSONArray("video");
                for (int i = 0; i < hashObject.length(); i++) {
                    JSONObject data = hashObject.getJSONObject(i);
                    VideoSourceHelper.addSource(data.getString("link"), data.getString("server"), quality);
                }
            } else {
                quality = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            quality = null;
        }
        if (quality != null)
            callback.onResolved(VideoSourceHelper.prepareSources(quality), true);
        else {
            callback.onError();
        }
    }
}
