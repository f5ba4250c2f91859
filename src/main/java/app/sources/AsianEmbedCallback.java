/*
 * Resolves a stream in two requests. The first page's HTML is searched for a data-video attribute
 * on a fixed embed host, and that embed page is fetched with a desktop browser user agent. Its
 * player script is then searched for an m3u8 file link, which is reported as one option labelled
 * Normal. An HTTP failure at either step, or no link in the second page, reports onError instead.
 */
package app.sources;

import app.util.Texts;
import callbacks.ResponseCallback;

import errors.HttpError;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import quality.QualityOption;

import resolver.LinkResolver;
import timber.log.Timber;

public class AsianEmbedCallback implements ResponseCallback {

    public final LinkResolver.QualitySelectionListener callback;

    public AsianEmbedCallback(LinkResolver.QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(HttpError error) {
        this.callback.onError();
    }

    @Override
    public void onResponse(String link) {
        String embedUrl = null;
        // Lazily captures the path after the host inside data-video="...", so it stops at the
        // first closing quote; with no match, null goes to Texts.withValue in place of the path.
        Pattern videoId = Pattern.compile("data-video=\"https://asianembed.io/(.*?)\"", Pattern.MULTILINE);
        Matcher videoMatch = videoId.matcher(link);
        embedUrl = Texts.withValue("https://asianembed.io/", videoMatch.find() ? videoMatch.group(1) : null);
        final HttpRequest.PageRequest<?> pageRequest = new HttpRequest.PageRequest<>(embedUrl);
        pageRequest.userAgent = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36";
        final HttpRequest httpRequest = new HttpRequest(pageRequest);
        // Runs after the embed page loads, and each call ends in exactly one of onResolved or
        // onError.
        final ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onError(HttpError error) {
                callback.onError();
            }

            @Override
            public void onResponse(String result) {
                ArrayList<QualityOption> options = new ArrayList<>();
                String finalUrl = null;
                // Expects file: '...m3u8' with single quotes around the link; group 1 is the link
                // without its quotes.
                final Pattern videoUrl = Pattern.compile("file:\\s*'((?:\\\\.|[^\"\\\\])*.m3u8)'", Pattern.MULTILINE);
                final Matcher urlMatch = videoUrl.matcher(result);
                if (urlMatch.find()) finalUrl = urlMatch.group(1);
                Object[] args = new Object[0];
                Timber.d(finalUrl, args);
                QualityOption option = new QualityOption();
                option.label = "Normal";
                option.url = finalUrl;
                if (finalUrl != null) options.add(option);
                if (options.isEmpty())
                    callback.onError();
                else callback.onResolved(options, false);
            }
        };
        httpRequest.enqueue(responseCallback);
    }
}
