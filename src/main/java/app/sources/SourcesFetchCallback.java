/*
 * Two-step handler: when its own request succeeds, it ignores that body and fetches the url passed
 * to the constructor. It then reads the second reply's JSON "sources" array into QualityOptions,
 * putting an "https:" prefix on each file. Failure of either request, or unusable JSON, reaches
 * the listener as onError.
 */
package app.sources;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import errors.HttpError;
import callbacks.ResponseCallback;
import quality.QualityOption;
import http.HttpRequest;
import http.HttpRequest.PageRequest;
import resolver.LinkResolver.QualitySelectionListener;
import timber.log.Timber;

public class SourcesFetchCallback implements ResponseCallback {

    /**
     * Target of the second request; the body of the first reply does not affect it.
     */
    public final String url;
    public final QualitySelectionListener callback;

    public SourcesFetchCallback(String url, QualitySelectionListener callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        this.callback.onError();
    }

    @Override
    public void onResponse(String response) {

        // The parameter named response is not read here; only the fact that the first request
        // succeeded matters.
        Timber.d(url);
        PageRequest req = new PageRequest(url);

        new HttpRequest(req).enqueue(new ResponseCallback() {
            @Override
            public void onError(HttpError error) {
                callback.onError();
            }

            @Override
            public void onResponse(String response) {
                ArrayList<QualityOption> qualityOptions = new ArrayList<>();
                try {
                    final JSONObject jObjTURL = new JSONObject(response);
                    // Without "sources", or on a JSONException, the listener gets onError.
                    if (jObjTURL.has("sources")) {
                        JSONArray srcObject = jObjTURL.getJSONArray("sources");
                        for (int i = 0; i < srcObject.length(); ++i) {
                            final JSONObject json = srcObject.getJSONObject(i);
                            Timber.d("URL %s", json.getString("file"));
                            Timber.d("LABEL %s", json.getString("label"));
                            QualityOption qualityOption = new QualityOption();
                            qualityOption.label = json.getString("label");
                            // File values are expected without a scheme, so a value such as
                            // //host/v becomes https: followed by that value.
                            qualityOption.url = "https:" + json.getString("file");
                            qualityOptions.add(qualityOption);
                        }
                    }
                    // This runs once, after every entry has been read.
                    if (qualityOptions.isEmpty()) callback.onError();
                    else callback.onSuccess(qualityOptions, true);
                } catch (JSONException e) {
                    // A missing "file" or "label" in any entry also throws and lands here, so
                    // entries read before it are dropped and no partial list is sent.
                    e.printStackTrace();
                    callback.onError();
                }

            }
        });
    }
}
