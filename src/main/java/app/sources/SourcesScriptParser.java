/*
 * Finds the first https URL quoted after a "sources" entry in a page's script and reports it as
 * one "Normal" source. A page without such a URL ends in onError, and a failed request is logged
 * before onError.
 */
package app.sources;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callbacks.ResponseCallback;
import errors.HttpError;
import helpers.VideoSourceHelper;
import quality.QualityOption;
import resolver.LinkResolver;
import timber.log.Timber;

public class SourcesScriptParser implements ResponseCallback {

    public final LinkResolver.QualitySelectionListener callback;

    public SourcesScriptParser(LinkResolver.QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String str) {
        String url = null;
        Matcher regExpMatcher = Pattern.compile(".*sources.*?(https:[^\"]*)\".*", Pattern.MULTILINE).matcher(str);
        if (regExpMatcher.find()) {
            url = regExpMatcher.group(1);
        }

        if (url != null) {
            Timber.d(url);
            ArrayList<QualityOption> sources = new ArrayList<>();
            VideoSourceHelper.addSource(url,"Normal",sources);
            callback.onSources(sources,false);
        } else {
            callback.onError();
        }
    }

    @Override
    public void onError(HttpError errorResponse) {
        Timber.d("Error : %s", errorResponse.getMessage());
        callback.onError();
    }
}
