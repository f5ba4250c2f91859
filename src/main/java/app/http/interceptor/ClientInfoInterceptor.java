/*
 * Rebuilds each outgoing OkHttp request with added headers and forwards it down the interceptor
 * chain. Mode 0 appends Accept: application/json, a fixed packagename, a Bearer Authorization
 * built from Constants.accessToken and a User-Agent from DeviceInfo.userAgent(). Any other mode
 * appends only Accept. The URL, method and body are reused, and the tags are copied into a
 * read-only map before a new Request is built and passed to chain.proceed.
 */
package app.http.interceptor;

import app.network.NetworkClients;

import app.util.Constants;

import device.DeviceInfo;

import kotlin.collections.MapsKt;

import app.network.SecondaryNetworkClients;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The only instance state is the final mode, so one interceptor can be shared across clients.
 */
public final class ClientInfoInterceptor implements Interceptor {

    /**
     * primary adds the full set of client headers; secondary adds only Accept.
     */
    public static final ClientInfoInterceptor primary   = new ClientInfoInterceptor(0);
    public static final ClientInfoInterceptor secondary = new ClientInfoInterceptor(1);

    /**
     * 0 selects the full-header branch; any other value, including negatives, selects the
     * Accept-only branch.
     */
    public final int mode;
    public ClientInfoInterceptor(int mode) { this.mode = mode; }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        if (mode != 0) {
            OkHttpClient okHttpClient2 = SecondaryNetworkClients.okHttpClient;

            Request request = chain.request();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            HttpUrl httpUrl = request.url();
            String method = request.method();
            RequestBody requestBody = request.body();
            // A non-empty tag map is copied so the new request does not share the original's map.
            Map<Class<?>, Object> map = request.getTags$okhttp().isEmpty()?
                    new LinkedHashMap<>()
                    :
                    MapsKt.toMutableMap(request.getTags$okhttp());

            // add appends, so a request that already carries Accept keeps both values.
            Headers.Builder builder = request.headers().newBuilder();
            builder.add("Accept", "application/json");

            if (httpUrl != null) {
                Map immutableTags;
                // Empty tags become Kotlin's shared empty map; otherwise a read-only
                // insertion-ordered copy is used, isolating the request from later edits to map.
                if (map.isEmpty()) {
                    immutableTags = MapsKt.emptyMap();
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(map));
                }
                return chain.proceed(
                        new Request(
                                httpUrl,
                                method,
                                builder.build(),
                                requestBody,
                                immutableTags
                        )
                );
            }
            // Only thrown when url() returns null; the request is not sent.
            throw new IllegalStateException("url == null".toString());

        } else {
            OkHttpClient okHttpClient = NetworkClients.okHttpClient;

            Request request = chain.request();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            HttpUrl httpUrl = request.url();
            String method = request.method();
            RequestBody requestBody = request.body();
            Map<Class<?>, Object> map = request.getTags$okhttp().isEmpty()?
                    new LinkedHashMap<>()
                    :
                    MapsKt.toMutableMap(request.getTags$okhttp());

            Headers.Builder builder = request.headers().newBuilder();
            // The values are read on every call, so a new access token or user agent takes effect
            // on the next request.
            builder.add("Accept", "application/json");
            builder.add("packagename", "com.example.app");
            // String concatenation turns a null token into the text "Bearer null" instead of
            // failing.
            builder.add("Authorization", "Bearer " + Constants.accessToken);
            String userAgent = DeviceInfo.userAgent();
            // OkHttp rejects a null value or non-ASCII characters in a header value, so add throws
            // if userAgent returns such a value.
            builder.add("User-Agent", userAgent);

            if (httpUrl != null) {
                Map immutableTags;
                if (map.isEmpty()) {
                    immutableTags = MapsKt.emptyMap();
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(map));
                }
                // proceed passes the rebuilt request on and returns the response; any IOException
                // propagates to the caller.
                return chain.proceed(
                        new Request(
                                httpUrl,
                                method,
                                builder.build(),
                                requestBody,
                                immutableTags
                        )
                );
            }
            // Reached only when the URL is null.
            throw new IllegalStateException("url == null".toString());
        }
    }
}
