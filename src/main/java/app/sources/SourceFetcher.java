/*
 * Resolves a video through a JSON API. A key is cut from the video URL, the source endpoint for
 * that key is requested, and each file/label entry of the reply's data array becomes a quality
 * option. The listener gets onResolved with the list and true. It gets onError when no key is
 * found, the request fails, data is missing, the body does not parse, or the list ends up empty.
 */
package app.sources;

import app.util.Texts;
import callbacks.ResponseCallback;

import errors.HttpError;

import helpers.VideoSourceHelper;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quality.QualityOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resolver.LinkResolver;

public class SourceFetcher {

    public static void fetchFromUrl(String videoUrl, LinkResolver.QualitySelectionListener callback) {
        String apiUrl = null;
        String fetchhedKey = null;
        // Finds the first v or f followed by / or =, then captures up to the next /, &, ? or #;
        // for .../v/abc123?x=1, group 3 is abc123.
        Matcher matchKey = Pattern.compile("(v|f)(\\/|=)([^\\/&?#]+)(\\/|&)?").matcher(videoUrl);
        if (matchKey.find()) fetchhedKey = matchKey.group(3).replaceAll("&|/", "");
        // Without a key no request is made, and onError is called right away on the caller's
        // thread.
        if (fetchhedKey != null) {
            apiUrl = Texts.withValue("https://iplhd.cyou/api/source/", fetchhedKey);
            final HttpRequest.ApiRequest<?> apiRequest = new HttpRequest.ApiRequest<>(apiUrl);
            final ResponseCallback responseCallback = new ResponseCallback() {
                @Override
                public void onError(HttpError httpError) {
                    callback.onError();
                }

                @Override
                public void onResponse(String s) {
                    ArrayList<QualityOption> selectedOption = new ArrayList<>();
                    try {
                        JSONObject obj = new JSONObject(s);
                        if (obj.has("data")) {
                            JSONArray array = obj.getJSONArray("data");
                            for (int g = 0; g < array.length(); g++) {
                                JSONObject data = array.getJSONObject(g);
                                VideoSourceHelper.addSource(data.getString("file"), data.getString("label"), selectedOption);
                            }
                        } else selectedOption = null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        selectedOption = null;
                    }
                    if (selectedOption != null && !selectedOption.isEmpty())
                        callback.onResolved(selectedOption, true);
                    else callback.onError();
                }
            };
            final HttpRequest<?> httpRequest = new HttpRequest<>(apiRequest);
            httpRequest.enqueue(responseCallback);
        } else callback.onError();
    }

}
