/*
 * Follows the same flow as M3u8Resolver, but reads the source from a player.src("...") call in the
 * unpacked eval script instead of a file: entry. The first eval line is unpacked, and the first
 * call's quoted argument becomes one "Normal" option. A failure at any step ends in onError.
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

public class PlayerSrcResolver implements ResponseCallback {

    public final LinkResolver.QualitySelectionListener callback;

    public PlayerSrcResolver(LinkResolver.QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String str) {
        ArrayList<QualityOption> sources = null;
        Matcher m = Pattern.compile("eval(.*)", Pattern.MULTILINE).matcher(str);
        String strValue = null;
        if (m.find()) {
            strValue = m.group(0);
        }
        EvalScript evalScript = new EvalScript(strValue);
        if (evalScript.isValid()) {
            String unpacked = evalScript.unpack();
            String url = null;

            Matcher regExpMatcher = Pattern.compile(".*player.src\\s*\\(\"(([*])*.*?)\"", Pattern.MULTILINE).matcher(unpacked);
            if (regExpMatcher.find()) {
                url = regExpMatcher.group(1);
            }

            if (url != null && url.length() > 0) {
                // The imported quality.QualityOptions shadows this package's QualityOptions.
                ArrayList<QualityOption> list = QualityOptions.single(url, "Normal");
                if (!list.isEmpty()) {
                    sources = list;
                }
            }
        }
        if (sources == null || sources.isEmpty()) {
            this.callback.onError();
        } else {
            this.callback.onSources(sources, false);
        }
    }

    @Override
    public void onError(HttpError errorResponse) {
        callback.onError();
    }
}
