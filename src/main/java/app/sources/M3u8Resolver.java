/*
 * Resolves a page whose player setup is packed in an eval(...) script. The first eval line is
 * unpacked with EvalScript, and the first quoted file: "...m3u8" value in the result becomes one
 * "Normal" option. A failure at any step ends in onError.
 */
package app.sources;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callbacks.ResponseCallback;
import errors.HttpError;
import quality.QualityOption;
import quality.QualityOptions;
import resolver.LinkResolver;
import unpacker.EvalScript;

public class M3u8Resolver implements ResponseCallback {

    public final LinkResolver.QualitySelectionListener callback;

    public M3u8Resolver(LinkResolver.QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String str) {
        ArrayList<QualityOption> sources = null;
        // Without DOTALL, group 0 is "eval" plus the rest of that line; with no match, null goes
        // to EvalScript, and isValid decides whether anything is unpacked.
        Matcher m = Pattern.compile("eval(.*)", Pattern.MULTILINE).matcher(str);
        String evalString = null;
        if (m.find()) {
            evalString = m.group(0);
        }

        EvalScript evalScript = new EvalScript(evalString);
        if (evalScript.isValid()) {
            String script = evalScript.unpack();
            String url = null;

            // Escape sequences such as \" stay inside the capture, so file:"a/b.m3u8" yields
            // a/b.m3u8 and the text is never unescaped.
            Matcher regExpMatcher = Pattern.compile("file:\\s*\"((?:\\\\.|[^\"\\\\])*.m3u8)\"", Pattern.MULTILINE).matcher(script);
            if (regExpMatcher.find()) {
                url = regExpMatcher.group(1);
            }

            if (url != null && url.length() > 0) {
                // QualityOptions here is the imported quality.QualityOptions, which shadows the
                // class of the same name in this package.
                ArrayList<QualityOption> list = QualityOptions.single(url, "Normal");
                if (!list.isEmpty()) {
                    sources = list;
                }
            }
        }
        if (sources == null || sources.isEmpty()) {
            callback.onError();
        } else {
            callback.onSources(sources, false);
        }
    }

    @Override
    public void onError(HttpError httpError) {
        callback.onError();
    }
}
