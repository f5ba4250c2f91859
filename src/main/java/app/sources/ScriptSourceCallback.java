/*
 * Resolves a stream from a fetched player page, choosing how to parse it by a substring of the
 * page's own URL. One host triggers a second request for a JSON sources list, and the last file in
 * that list becomes the link, reported after a delay on the main thread. A second host has a file
 * field read straight from the page. Any other page has its packed eval script unpacked and
 * searched for an m3u8 link. Every path ends in onResolved with a single Normal option or in
 * onError.
 */
package app.sources;

import app.util.Texts;
import android.os.Handler;
import android.os.Looper;

import callbacks.ResponseCallback;

import errors.HttpError;

import helpers.VideoSourceHelper;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quality.QualityOption;
import quality.QualityOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resolver.LinkResolver;

import unpacker.EvalScript;

public class ScriptSourceCallback implements ResponseCallback {

    /**
     * The page URL this response belongs to; it is used only to pick the branch in onResponse.
     */
    public final String url;
    public final LinkResolver.QualitySelectionListener callback;

    public ScriptSourceCallback(String url, LinkResolver.QualitySelectionListener callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        callback.onError();
    }

    @Override
    public void onResponse(String link) {
        ArrayList<QualityOption> options = null;
        if (this.url.contains("dooosub")) {
            // Reads url: "..." from the page; the value is given an https: prefix, which fits a
            // protocol-relative //host/path value.
            Pattern sourceUrlPattern = Pattern.compile("url:\\s*\"((?:\\\\.|[^\"\\\\])*)\"", Pattern.MULTILINE);
            Matcher sourceMatch = sourceUrlPattern.matcher(link);
            String pageUrl = Texts.withValue("https:", sourceMatch.find() ? sourceMatch.group(1) : null);
            final HttpRequest.PageRequest<?> pageRequest = new HttpRequest.PageRequest<>(pageUrl);
            final HttpRequest<?> httpRequest = new HttpRequest<>(pageRequest);
            httpRequest.enqueue(new ResponseCallback() {
                @Override
                public void onError(HttpError error) {
                    callback.onError();
                }

                @Override
                public void onResponse(String response) {
                    ArrayList<QualityOption> selectedOption = new ArrayList<>();
                    String sourceUrl = null;
                    try {
                        JSONObject obj = new JSONObject(response);
                        // A reply without sources leaves sourceUrl null and ends in onError; a
                        // JSONException keeps whatever file was read before it.
                        if (obj.has("sources")) {
                            JSONArray array = obj.getJSONArray("sources");
                            for (int g = 0; g < array.length(); g++) {
                                JSONObject data = array.getJSONObject(g);
                                VideoSourceHelper.addSource(data.getString("file"), data.getString("label"), selectedOption);
                                // Each entry overwrites sourceUrl, so the last entry in the array
                                // is the one reported; it is also published in the shared static
                                // SourceUtils.sourceUrl.
                                sourceUrl = "https:" + data.getString("file");
                                SourceUtils.sourceUrl = sourceUrl;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    final String resolvedUrl = sourceUrl;
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    // The result is delivered on the main looper 1500 ms later, so the listener is
                    // invoked on the UI thread.
                    mHandler.postDelayed(() -> {
                        if (resolvedUrl == null) {
                            callback.onError();
                            return;
                        }
                        ArrayList<QualityOption> resolved = new ArrayList<>();
                        QualityOption option = new QualityOption();
                        option.label = "Normal";
                        option.url = resolvedUrl;
                        resolved.add(option);
                        callback.onResolved(resolved, false);
                    }, 1500);
                }
            });
            // Returns at once; the listener is called later, from the request and the delayed
            // post.
            return;
        } else if (this.url.contains("vupload")) {
            ArrayList<QualityOption> fileOptions = new ArrayList<>();
            // Uses SourceUtils.extractFileUrl, which yields the first "file":"..." value or null.
            String fileUrl = SourceUtils.extractFileUrl(link);
            QualityOption quality = new QualityOption();
            quality.label = "Normal";
            quality.url = fileUrl;
            if (fileUrl != null)
                fileOptions.add(quality);
            if (fileOptions.isEmpty())
                callback.onError();
            else callback.onResolved(fileOptions, false);
            return;
        }
        // Packed player script: unpack it and read the m3u8 link
        Pattern evalPattern = Pattern.compile("eval(.*)", Pattern.MULTILINE);
        Matcher evalMatcher = evalPattern.matcher(link);
        // group(0) is the whole match, so the text given to EvalScript starts with eval and runs
        // to the end of that line, since . stops at a newline; a page with no eval gives null.
        EvalScript eval = new EvalScript(evalMatcher.find() ? evalMatcher.group(0) : null);
        if (eval.detect()) {
            String decoded = eval.unpack();
            // Unlike the single-quote pattern in the embed callback, this one expects the link in
            // double quotes after file:.
            Pattern streamUrl = Pattern.compile("file:\\s*\"((?:\\\\.|[^\"\\\\])*.m3u8)\"", Pattern.MULTILINE);
            Matcher streamMatch = streamUrl.matcher(decoded);
            String strVideoPath = streamMatch.find() ? streamMatch.group(1) : null;
            if (strVideoPath != null && strVideoPath.length() > 0) {
                // An empty list from QualityOptions.single is turned back into null, so both cases
                // reach onError below.
                options = QualityOptions.single(strVideoPath, "Normal");
                if (options.isEmpty())
                    options = null;
            }
        }
        if (options == null || options.isEmpty())
            callback.onError();
        else callback.onResolved(options, false);

    }
}
