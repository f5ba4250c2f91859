/*
 * Turns a download page's HTML into one playable source. It finds the link after the "Download
 * file" label and gives the listener a single "Normal" entry, or reports an error when there is no
 * such link.
 */
package app.sources;

import app.util.Texts;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callbacks.ResponseCallback;
import errors.HttpError;
import helpers.VideoSourceHelper;
import quality.QualityOption;
import resolver.LinkResolver;
import timber.log.Timber;

public class DownloadPageParser implements ResponseCallback {

    public final LinkResolver.QualitySelectionListener callback;

    public DownloadPageParser(LinkResolver.QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String str) {
        // The href must be on the line right after the label, separated by a bare "\n"; the greedy
        // group runs to the last double quote on that line.
        Matcher regExpMatcher = Pattern.compile("aria-label=\"Download file\"\\n.+href=\"(.*)\"").matcher(str);
        if (regExpMatcher.find()) {
            Timber.d(Texts.builderOf("URL is : ").append(regExpMatcher.group(1)).toString());

            ArrayList<QualityOption> sources = new ArrayList<>();
            VideoSourceHelper.addSource(regExpMatcher.group(1), "Normal", sources);
            callback.onSources(sources, false);
        } else {
            callback.onError();
        }
    }

    @Override
    public void onError(HttpError errorResponse) {
        callback.onError();
    }
}
