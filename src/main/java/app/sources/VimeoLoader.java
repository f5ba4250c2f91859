/*
 * Builds a player config address from a video page url and hands the reply to
 * ProgressiveConfigCallback, which turns it into quality options for the listener.
 */
package app.sources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpRequest;
import http.HttpRequest.PageRequest;
import resolver.LinkResolver.QualitySelectionListener;

public class VimeoLoader {
    public static void loadVimeo(String url, QualitySelectionListener callback) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://player.vimeo.com/video/");
        // For a url ending in com/12345/abc, group 1 is 12345/abc and the cut at the last slash
        // leaves 12345, so 12345/config is appended; without a match the whole url is appended.
        final Pattern pattern = Pattern.compile("com\\/([^']*)");
        final Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            url = matcher.group(1);
            if (url.contains("/")) {
                url = url.substring(0, url.lastIndexOf("/"));
            }
        }
        builder.append(url);
        builder.append("/config");
        PageRequest req = new PageRequest(builder.toString());
        new HttpRequest(req).enqueue(new ProgressiveConfigCallback(callback));
    }
}
