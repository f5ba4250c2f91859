/*
 * Response handler that reads the first quoted value after "src:" in a page and, when found,
 * passes it to the listener as one "Normal" option. A list still null at the end means nothing
 * matched and leads to onError.
 */
package app.sources;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.HttpError;
import callbacks.ResponseCallback;
import quality.QualityOption;
import resolver.LinkResolver.QualitySelectionListener;

public class SrcRegexCallback implements ResponseCallback {
    public final QualitySelectionListener callback;

    public SrcRegexCallback(QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        this.callback.onError();
    }

    @Override
    public void onResponse(String response) {
        // Stays null unless a url is found, which is the only signal the final check uses.
        ArrayList<QualityOption> qualityOptions = null;
        try {
            // never taken; keeps the checked catch below valid
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            // The .+? part takes at least one character before the quote, so src: "/a.mp4", yields
            // /a.mp4; the value must be followed by a quote and a comma.
            String regex = "src:.+?\"(.*?)\",";
            final Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
            final Matcher matcher = pattern.matcher(response);
            String url = null;
            if (matcher.find()) {
                url = matcher.group(1);
            }
            if (url != null) {
                QualityOption quality = new QualityOption();
                quality.url = url;
                System.out.println(url);
                quality.label = "Normal";
                qualityOptions = new ArrayList<>();
                qualityOptions.add(quality);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (qualityOptions != null) this.callback.onSuccess(qualityOptions, false);
        else this.callback.onError();

    }
}
