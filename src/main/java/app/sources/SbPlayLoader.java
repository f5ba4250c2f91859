/*
 * Extracts a video id from a page url and requests a JSON source list for it from a fixed API
 * base. Each "data" entry's "file" and "label" are passed through VideoSourceHelper to the
 * listener. A url with no id calls onError at once, without any request.
 */
package app.sources;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import errors.HttpError;
import helpers.VideoSourceHelper;
import callbacks.ResponseCallback;
import http.HttpRequest;
import http.HttpRequest.ApiRequest;
import resolver.LinkResolver.QualitySelectionListener;
import timber.log.Timber;

public class SbPlayLoader {
    public static void loadSbPlay(String url, QualitySelectionListener callback) {
        StringBuilder builder = new StringBuilder();
        // The id is appended directly after this base, so for ".../v/abc123/" the request goes to
        // the base followed by abc123.
        builder.append("https://sbplay.xyz/api/source/");
        String id = null;
        // Finds the first "v" or "f" followed by "/" or "=", anywhere in the url including the
        // host; group 3 stops at the next "/", "&", "?" or "#".
        final Pattern pattern = Pattern.compile("(v|f)(\\/|=)([^\\/&?#]+)(\\/|&)?");
        final Matcher matcher = pattern.matcher(url);
        // So ".../v/abc123/" gives "abc123" and "f=abc&x=1" gives "abc".
        if (matcher.find()) id = matcher.group(3).replaceAll("&|/", "");
        if (id != null) {
            builder.append(id);
            // Past this point the listener is reached only through the anonymous handler below.
            ApiRequest req = new ApiRequest(builder.toString());
            new HttpRequest(req).enqueue(new ResponseCallback() {
                @Override
                public void onError(HttpError error) {
                    callback.onError();
                }

                @Override
                public void onResponse(String response) {
                    ArrayList sources = new ArrayList<>();
                    try {
                        final JSONObject jObjTURL = new JSONObject(response);
                        if (jObjTURL.has("data")) {
                            JSONArray srcObject = jObjTURL.getJSONArray("data");
                            for (int i = 0; i < srcObject.length(); ++i) {
                                final JSONObject json = srcObject.getJSONObject(i);
                                // getString throws JSONException when "file" is absent, so a
                                // single entry without it turns the whole reply into onError.
                                Timber.d("URL is :" + json.getString("file"));
                                String file = json.getString("file");
                                String label = json.getString("label");
                                VideoSourceHelper.addSource(file, label, sources);
                            }
                        } else {
                            // A reply without "data" is handled like unparsable JSON and ends in
                            // onError; an empty "data" array still calls onSuccess.
                            sources = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        sources = null;
                    }
                    if (sources != null) {
                        callback.onSuccess(VideoSourceHelper.toQualityOptions(sources), true);
                    } else callback.onError();
                }
            });
        } else callback.onError();
    }
}
