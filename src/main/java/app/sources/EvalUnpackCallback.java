/*
 * Response handler that finds a script starting with "eval" in the page and unpacks it with
 * EvalScript. It then searches the unpacked text for an https url ending in 3 and followed by a
 * quote. A match becomes one "Normal" option; otherwise the listener gets onError.
 */
package app.sources;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.HttpError;
import callbacks.ResponseCallback;
import quality.QualityOption;
import resolver.LinkResolver.QualitySelectionListener;
import unpacker.EvalScript;

public class EvalUnpackCallback implements ResponseCallback {
    public final QualitySelectionListener callback;

    public EvalUnpackCallback(QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        this.callback.onError();
    }

    @Override
    public void onResponse(String response) {
        ArrayList<QualityOption> qualityOptions = new ArrayList<>();
        String regex = "eval(.*)";
        final Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
        final Matcher matcher = pattern.matcher(response);
        String packed = null;
        // Group 0 runs from "eval" to the end of that line, because the dot does not cross line
        // breaks; with no match, packed stays null and is passed to EvalScript as is.
        if (matcher.find()) packed = matcher.group(0);
        EvalScript packedBuddy = new EvalScript(packed);

        // A failed isValid() check, or no url found, leads to onError.
        if (packedBuddy.isValid()) {
            String unpacked = packedBuddy.unpack();
            String file = null;
            // The greedy .* parts make group 1 run from the last usable https: on the line to the
            // last 3 followed by a quote, so {file:"https:a/b3"} yields https:a/b3.
            final Pattern pattern2 = Pattern.compile(".*file.*(https:.*3)\".*", Pattern.MULTILINE);
            final Matcher matcher2 = pattern2.matcher(unpacked);
            if (matcher2.find()) file = matcher2.group(1);
            final String videoUrl = file;
            QualityOption quality = new QualityOption();
            quality.label = "Normal";
            quality.url = videoUrl;
            // Only a url found by the second pattern is added.
            if (videoUrl != null) qualityOptions.add(quality);
        }
        if (qualityOptions.isEmpty()) this.callback.onError();
        else this.callback.onSuccess(qualityOptions, false);

    }
}
