/*
 * Picks a stream URL out of a fetched host page, choosing how to parse it from substrings of the
 * page URL given at construction. The checks run in order and the first substring found wins, so a
 * URL that matches two of them takes the earlier branch. Each branch ends with one call: onSources
 * with a single "Normal" option and false, or onError when no URL was found.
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

public class SourceResolver implements ResponseCallback {
    public final String url;
    public final LinkResolver.QualitySelectionListener callback;

    public SourceResolver(String videoUrl, LinkResolver.QualitySelectionListener qualitySelectionListener) {
        this.url = videoUrl;
        this.callback = qualitySelectionListener;
    }

    @Override
    public void onResponse(String str) {
        ArrayList<QualityOption> sources = null;
        // The substring tests are case-sensitive and throw on a null url.
        if (this.url.contains("vidshar")) {
            // Flag 8 is Pattern.MULTILINE; group 0 runs from "eval" to the end of its line, and a
            // page without eval passes null to EvalScript.
            Matcher m = Pattern.compile("eval(.*)", 8).matcher(str);
            String strValue = null;
            if (m.find()) {
                strValue = m.group(0);
            }
            EvalScript evalScript = new EvalScript(strValue);
            if (evalScript.isValid()) {
                String unpacked = evalScript.unpack();
                // This local url shadows the field until the end of the block, so it holds the
                // extracted stream, not the page URL.
                String url = MediaUrlParser.findM3u8Url(unpacked);
                if (url != null && url.length() > 0) {
                    // QualityOptions here is quality.QualityOptions from the imports.
                    ArrayList<QualityOption> list = QualityOptions.single(url, "Normal");
                    if (!list.isEmpty()) {
                        sources = list;
                    }
                }
            }
            if (sources == null || sources.isEmpty()) {
                this.callback.onError();
                return;
            } else {
                this.callback.onSources(sources, false);
                return;
            }
        } else if (this.url.contains("vadbom")) {
            ArrayList<QualityOption> sources2 = new ArrayList<>();
            // findMp4Url returns null when the body has no file: "...mp4" entry, and that null
            // ends in onError.
            String findMp4Url = MediaUrlParser.findMp4Url(str);
            QualityOption op_Normal = new QualityOption();
            op_Normal.label = "Normal";
            op_Normal.url = findMp4Url;
            if (findMp4Url != null) sources2.add(op_Normal);
            if (sources2.isEmpty()) {
                this.callback.onError();
            } else {
                this.callback.onSources(sources2, false);
            }
        } else if (this.url.contains("voe")) {
            ArrayList<QualityOption> sources3 = new ArrayList<>();
            Matcher matcher = Pattern.compile("(?:[^\\\\\"]|\\\\\\\\|\\\\\")*.m3u8", 8).matcher(str);
            String group = matcher.find() ? matcher.group(0) : null;
            QualityOption op_Normal2 = new QualityOption();
            op_Normal2.label = "Normal";
            op_Normal2.url = group;
            if (group != null) sources3.add(op_Normal2);
            if (sources3.isEmpty()) {
                this.callback.onError();
            } else {
                this.callback.onSources(sources3, false);
            }
        } else if (this.url.contains("vidbam")) {
            ArrayList<QualityOption> sources4 = new ArrayList<>();
            // Like the second branch, these two read the raw body rather than an unpacked script,
            // and a null from findMp4Url leaves the list empty.
            String findMp4Url2 = MediaUrlParser.findMp4Url(str);
            QualityOption op_Normal3 = new QualityOption();
            op_Normal3.label = "Normal";
            op_Normal3.url = findMp4Url2;
            if (findMp4Url2 != null) sources4.add(op_Normal3);
            if (sources4.isEmpty()) {
                this.callback.onError();
            } else {
                this.callback.onSources(sources4, false);
            }
        } else if (this.url.contains("anavidz")) {
            ArrayList<QualityOption> sources5 = new ArrayList<>();
            String findMp4Url3 = MediaUrlParser.findMp4Url(str);
            QualityOption op_Normal4 = new QualityOption();
            op_Normal4.label = "Normal";
            op_Normal4.url = findMp4Url3;
            if (findMp4Url3 != null) sources5.add(op_Normal4);
            if (sources5.isEmpty()) {
                this.callback.onError();
            } else {
                this.callback.onSources(sources5, false);
            }
        } else {
            ArrayList<QualityOption> sources6 = new ArrayList<>();
            // A URL matching none of the substrings is treated as an m3u8 page whose raw body
            // holds the file: entry.
            String findM3u8Url = MediaUrlParser.findM3u8Url(str);
            QualityOption op_Normal5 = new QualityOption();
            op_Normal5.label = "Normal";
            op_Normal5.url = findM3u8Url;
            if (findM3u8Url != null) sources6.add(op_Normal5);
            if (sources6.isEmpty()) {
                this.callback.onError();
            } else {
                this.callback.onSources(sources6, false);
            }
        }
    }

    @Override
    public void onError(HttpError httpError) {
        // A failed request takes the same onError path as a page with no URL.
        this.callback.onError();
    }
}
