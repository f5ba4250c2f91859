/*
 * Resolves a video page URL to its player metadata. It takes the video id from the URL, queues one
 * GET on the shared RequestHub queue, and hands an empty list plus the caller's listener to a
 * CallbackDispatcher, which receives the response.
 */
package app.sources;

import android.content.Context;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.listeners.CallbackDispatcher;
import app.util.Texts;
import com.android.volley.toolbox.StringRequest;
import requests.RequestHub;
import resolver.LinkResolver;

public class DailymotionExtractor {
    public static void loadDailymotion(String url, final LinkResolver.QualitySelectionListener callback, Context context) {
        ArrayList sources = new ArrayList<>();
        CallbackDispatcher listener = new CallbackDispatcher(sources, callback, 9);
        // Captures everything after the first "com/" up to an apostrophe; a URL without "com/" is
        // appended whole.
        Matcher matcher = Pattern.compile("com\\/([^']*)").matcher(url);
        // Method 0 is Volley's GET; ".../com/video/x7abc" captures "video/x7abc", and dropping
        // "video/" leaves x7abc at the end of the metadata URL.
        StringRequest newInstance = new StringRequest(0, Texts.builderOf("https://www.dailymotion.com/player/metadata/video/")
                .append(matcher.find() ? matcher.group(1).replace("video/", "") : url).toString(), listener,
                error -> callback.onError());
        RequestHub.getInstance(context).add(newInstance);
    }
}
