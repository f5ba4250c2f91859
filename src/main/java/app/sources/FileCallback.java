/*
 * Response handler that reads the first double-quoted value after "file:" in a page body and
 * passes it to the listener as one "Normal" option, calling onError when none is found.
 */
package app.sources;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.HttpError;
import callbacks.ResponseCallback;
import quality.QualityOption;
import resolver.LinkResolver.QualitySelectionListener;

public class FileCallback implements ResponseCallback {
    public final QualitySelectionListener callback;

    public FileCallback(QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        this.callback.onError();
    }

    @Override
    public void onResponse(String response) {
        ArrayList<QualityOption> qualityOptions = new ArrayList<>();
        // The group accepts any backslash escape and stops at the first unescaped quote, so file:
        // "a\"b" yields a\"b with the backslash kept.
        String regex = "file:\\s*\"((?:\\\\.|[^\"\\\\])*)\"";
        final Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
        final Matcher matcher = pattern.matcher(response);
        String videoUrl = null;
        if (matcher.find()) videoUrl = matcher.group(1);
        QualityOption quality = new QualityOption();
        quality.label = "Normal";
        quality.url = videoUrl;
        if (videoUrl != null) qualityOptions.add(quality);
        // Nothing matched leaves the list empty, and onError follows.
        if (qualityOptions.isEmpty()) this.callback.onError();
        else this.callback.onSuccess(qualityOptions, false);
    }
}
