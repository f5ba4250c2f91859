/*
 * Response handler that reads the text between file:' and its closing single quote from a page. It
 * gives that text to the listener through QualityOptions.single with the label "Normal", or calls
 * onError if the pattern is absent.
 */
package app.sources;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.HttpError;
import callbacks.ResponseCallback;
import quality.QualityOption;
import quality.QualityOptions;
import resolver.LinkResolver.QualitySelectionListener;

public class SingleQuotedFileCallback implements ResponseCallback {
    public final QualitySelectionListener callback;

    public SingleQuotedFileCallback(QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        this.callback.onError();
    }

    @Override
    public void onResponse(String response) {
        String file = null;
        // Group 1 holds everything between the quotes, so file:'/v/a.mp4' yields /v/a.mp4;
        // backslash sequences are accepted inside it.
        final Pattern pattern = Pattern.compile("file:'([^']*([^']*(?:[^\\\\']|\\\\\\\\|\\\\')*)+)'", Pattern.MULTILINE);
        final Matcher matcher = pattern.matcher(response);
        if (matcher.find()) file = matcher.group(1);
        if (file != null) {
            ArrayList<QualityOption> qualityOptions = QualityOptions.single(file, "Normal");
            this.callback.onSuccess(qualityOptions, false);
        }else this.callback.onError();
    }
}
