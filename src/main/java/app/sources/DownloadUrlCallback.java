/*
 * Resolves a stream from a response body by taking the first downloadUrl string value and
 * reporting it as one Normal quality option, or onError when none is found or the request fails.
 */
package app.sources;

import callbacks.ResponseCallback;

import errors.HttpError;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quality.QualityOption;

import resolver.LinkResolver;

public class DownloadUrlCallback implements ResponseCallback {

    public final LinkResolver.QualitySelectionListener callback;

    public DownloadUrlCallback(LinkResolver.QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        callback.onError();
    }

    @Override
    public void onResponse(String link) {
        String finalDownloadUrl = null;
        ArrayList<QualityOption> options = null;
        // A plain regex over the text, not a JSON parser: for "downloadUrl":"abc" group 1 is abc,
        // and escape sequences inside the value are kept as written.
        Pattern downloadUrlPattern = Pattern.compile("downloadUrl\":\"(.*?)\"", Pattern.MULTILINE);
        Matcher downloadUrlMatch = downloadUrlPattern.matcher(link);
        if (downloadUrlMatch.find())
            finalDownloadUrl = downloadUrlMatch.group(1);
        if (finalDownloadUrl != null) {
            QualityOption option = new QualityOption();
            option.label  = "Normal";
            option.url = finalDownloadUrl;
            options = new ArrayList<>();
            options.add(option);
        }
        if (options != null) callback.onResolved(options, false);
        else callback.onError();
    }
}
