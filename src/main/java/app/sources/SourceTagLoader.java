/*
 * Fetches a page and resolves it to the src value of its first <source src="…"> tag, delivered as
 * one "Normal" option through QualityOptions.single. A failed request or a page with no such tag
 * gives onError.
 */
package app.sources;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.HttpError;
import callbacks.ResponseCallback;
import quality.QualityOption;
import quality.QualityOptions;
import http.HttpRequest;
import http.HttpRequest.PageRequest;
import resolver.LinkResolver.QualitySelectionListener;

public class SourceTagLoader {
    public static void load(String url, QualitySelectionListener callback) {
        PageRequest req = new PageRequest(url);
        new HttpRequest(req).enqueue(new ResponseCallback() {
            @Override
            public void onError(HttpError error) {
                callback.onError();
            }

            @Override
            public void onResponse(String response) {
                // The lazy .*? stops at the first closing quote, so <source src="/a.mp4"
                // type="video/mp4"> yields /a.mp4.
                String regex = "<source src=\"(.*?)\"";
                final Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
                final Matcher matcher = pattern.matcher(response);
                // This local shadows the url parameter, which the request above has already used.
                String url = null;
                if (matcher.find()) url = matcher.group(1);
                if (url != null) {
                    ArrayList<QualityOption> qualityOptions = QualityOptions.single(url, "Normal");
                    callback.onSuccess(qualityOptions, false);
                } else callback.onError();
            }
        });
    }
}
