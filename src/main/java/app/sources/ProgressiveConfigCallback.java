/*
 * Response handler that parses a player config with Gson and walks request.files.progressive. Each
 * entry's "quality" and "url" become a QualityOption for the listener.
 */
package app.sources;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import errors.HttpError;
import callbacks.ResponseCallback;
import quality.QualityOption;
import resolver.LinkResolver.QualitySelectionListener;

public class ProgressiveConfigCallback implements ResponseCallback {
    public final QualitySelectionListener callback;

    public ProgressiveConfigCallback(QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        this.callback.onError();
    }

    @Override
    public void onResponse(String response) {
        Gson gson = new Gson();
        ArrayList<QualityOption> qualityOptions = new ArrayList<>();
        try {
        // Any missing key makes get return null and the chained call throw, and wrong types or bad
        // JSON throw RuntimeException subclasses, so every such case lands in the catch below.
        JsonObject object = gson.fromJson(String.valueOf(response), JsonObject.class);
        JsonObject object_request = object.get("request").getAsJsonObject();
        JsonObject object_files = object_request.get("files").getAsJsonObject();
        JsonArray progressive = object_files.get("progressive").getAsJsonArray();
        for (JsonElement jsonElement : progressive) {
            QualityOption quality = new QualityOption();
            final JsonObject jObj = jsonElement.getAsJsonObject();
            quality.label = jObj.get("quality").getAsString();
            quality.url = jObj.get("url").getAsString();
            qualityOptions.add(quality);
        }
        } catch (RuntimeException e) {
            this.callback.onError();
            return;
        }
        // An empty progressive array parses fine but yields no options, so it also ends in
        // onError.
        if (qualityOptions.isEmpty()) this.callback.onError();
        else this.callback.onSuccess(qualityOptions, true);

    }
}
