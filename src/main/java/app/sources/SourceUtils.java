/*
 * Shared helpers for resolving video links. routeSource picks a response callback by a substring
 * of the source URL and enqueues a page request with it. extractFileUrl pulls a file field out of
 * raw text. TokenInterceptor adds Basic credentials to OkHttp requests. The static fields carry
 * state between calls and callbacks.
 */
package app.sources;

import http.HttpRequest;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import resolver.LinkResolver;
import timber.log.Timber;

public class SourceUtils {

    /**
     * The last resolved source link, written by ScriptSourceCallback when it reads a sources list;
     * one value is shared by every caller.
     */
    public static String sourceUrl;
    /**
     * Set to true on every routeSource call.
     */
    public static boolean resolving = false;

    public static String extractFileUrl(String string) {
        // For {"file":"a.mp4"}, group 1 is a.mp4: the capture runs to the character before the
        // next unescaped quote, and escaped characters such as \/ stay in the result.
        Pattern filePath = Pattern.compile("\"file\":\"*\"((?:\\\\.|[^\"\\\\])*.)\"", Pattern.MULTILINE);
        Matcher filePathMatcher = filePath.matcher(string);
        if (filePathMatcher.find())
            return filePathMatcher.group(1);
        return null;
    }

    /**
     * Only the first matching host substring counts, checked in this order; a URL matching none
     * goes to ScriptSourceCallback, which receives srcUrl to pick its own parsing.
     */
    public static void routeSource(String srcUrl, LinkResolver.QualitySelectionListener callback) {
        resolving = true;
        if (srcUrl.contains("easyplayer")) {
            if (resolving) {
                Object[] args = new Object[0];
                Timber.d(srcUrl, args);
                HttpRequest.PageRequest<?> pageRequest = new HttpRequest.PageRequest<>(srcUrl);
                HttpRequest<?> httpRequest = new HttpRequest<>(pageRequest);
                httpRequest.enqueue(new SourcesFetchCallback(srcUrl, callback));
            } else {
                Object[] args = new Object[0];
                Timber.d(srcUrl, args);
                HttpRequest.PageRequest<?> pageRequest = new HttpRequest.PageRequest<>(srcUrl);
                HttpRequest<?> httpRequest = new HttpRequest<>(pageRequest);
                httpRequest.enqueue(new HttpsUrlCallback(callback));
            }
        } else if (srcUrl.contains("xkanga")) {
            Object[] args = new Object[0];
            Timber.d(srcUrl, args);
            HttpRequest.PageRequest<?> pageRequest = new HttpRequest.PageRequest<>(srcUrl);
            HttpRequest<?> httpRequest = new HttpRequest<>(pageRequest);
            httpRequest.enqueue(new FileCallback(callback));
        } else if (srcUrl.contains("bostream")) {
            Object[] args = new Object[0];
            Timber.d(srcUrl, args);
            HttpRequest.PageRequest<?> pageRequest = new HttpRequest.PageRequest<>(srcUrl);
            HttpRequest<?> httpRequest = new HttpRequest<>(pageRequest);
            httpRequest.enqueue(new VideoJsonCallback(callback));
        } else {
            Object[] args = new Object[0];
            Timber.d(srcUrl, args);
            HttpRequest.PageRequest<?> pageRequest = new HttpRequest.PageRequest<>(srcUrl);
            HttpRequest<?> httpRequest = new HttpRequest<>(pageRequest);
            httpRequest.enqueue(new ScriptSourceCallback(srcUrl, callback));
        }
    }

    // Adds a basic Authorization header to every request
    public static class TokenInterceptor implements Interceptor {

        /**
         * The complete header value from Credentials.basic, the word Basic followed by base64 of
         * user:pass encoded as UTF-8, built once per interceptor.
         */
        public final String token;

        public TokenInterceptor(String user, String pass) {
            token = Credentials.basic(user, pass, StandardCharsets.UTF_8);
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request c0 = chain.request();
            Response okResponse;
            // header() replaces any Authorization header already on the request rather than adding
            // a second one.
            okResponse = chain.proceed(c0.newBuilder().header("Authorization", token).build());
            return okResponse;
        }
    }
}
