/*
 * Resolves a video's sources through a JSON API on a fixed host. The id comes from the URL's "v/",
 * "f/", "v=" or "f=" segment, one request asks for the API path plus that id, and the anonymous
 * callback maps each entry of the reply's "data" array to a quality option. A URL with no id goes
 * straight to onError without any request.
 */
package app.sources;

import app.util.Texts;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ResponseCallback;
import errors.HttpError;
import helpers.VideoSourceHelper;
import http.HttpRequest;
import quality.QualityOption;
import resolver.LinkResolver;

public class ZapurlExtractor {
    public static void fetchSources(String videoUrl, final LinkResolver.QualitySelectionListener callback) {
        String videoId;
        // The first v or f followed by "/" or "=" is used, wherever it appears in the URL;
        // escaping "/" inside the class does not change what it matches.
        Matcher m = Pattern.compile("(v|f)(\\/|=)([^\\/&?#]+)(\\/|&)?").matcher(videoUrl);
        String videoId2 = null;
        if (m.find()) {
            // Group 3 stops at the first "/", "&", "?" or "#" after the id:
            // ".../v/abc123/" gives "abc123".
            videoId2 = m.group(3).replaceAll("&|/", "");
        }
        if (videoId2 != null) {
            videoId = videoId2;
        } else {
            callback.onError();
            return;
        }
        HttpRequest request = new HttpRequest<>(new HttpRequest.ApiRequest<>(Texts.withValue("https://zapurl.xyz/api/source/", videoId)));
        ResponseCallback callback2 = new ResponseCallback() {
            @Override
            public void onResponse(String str) {
                ArrayList<QualityOption> sources = new ArrayList<>();
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // For {"data":[{"file":"a","label":"360p"}]}, one addSource call receives a
                    // with the label 360p.
                    if (jSONObject.has("data")) {
                        JSONArray data = jSONObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);
                            // An item missing "file" or "label" makes getString throw, and the
                            // catch then drops the whole list, including entries already added.
                            VideoSourceHelper.addSource(obj.getString("file"), obj.getString("label"), sources);
                        }
                    } else {
                        sources = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sources = null;
                }
                if (sources == null || sources.isEmpty()) {
                    callback.onError();
                    return;
                }
                // onSources is reached only with at least one entry, flagged true; a missing
                // "data" key, bad JSON or an empty array all lead to onError.
                callback.onSources(sources, true);
            }

            @Override
            public void onError(HttpError httpError) {
                callback.onError();
            }
        };
        request.execute(callback2);
    }
}
