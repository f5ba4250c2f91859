/*
 * Appends Accept: application/json to each outgoing OkHttp request and forwards the rebuilt
 * request down the interceptor chain. Both modes run the same steps, so primary and secondary
 * behave the same. The URL, method and body are reused unchanged. The tags are copied into a
 * read-only map before a new Request is built and handed to chain.proceed.
 */
package app.http.interceptor;

import kotlin.collections.MapsKt;

import app.network.NetworkClients;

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
 * The final mode is its only state, and it changes nothing about the headers that get added.
 */
public final class JsonAcceptInterceptor implements Interceptor {

    public static final JsonAcceptInterceptor primary   = new JsonAcceptInterceptor(0);
    public static final JsonAcceptInterceptor secondary = new JsonAcceptInterceptor(1);

    /**
     * 0 takes the else branch and every other value the first one; both add the same header.
     */
    public final int mode;
    public JsonAcceptInterceptor(int mode) { this.mode = mode; }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        if (mode != 0) {
            OkHttpClient okHttpClient2 = NetworkClients.okHttpClient;

            Request request = chain.request();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            HttpUrl httpUrl = request.url();
            String method = request.method();
            RequestBody requestBody = request.body();
            // Non-empty tags are copied so the rebuilt request owns its map; empty tags get a
            // fresh map.
            Map<Class<?>, Object> map = request.getTags$okhttp().isEmpty()?
                    new LinkedHashMap<>()
                    :
                    MapsKt.toMutableMap(request.getTags$okhttp());

            // add appends rather than replaces, so an existing Accept header is kept alongside the
            // new one.
            Headers.Builder builder = request.headers().newBuilder();
            builder.add("Accept", "application/json");

            if (httpUrl != null) {
                Map immutableTags;
                // Empty tags become Kotlin's shared empty map; otherwise an insertion-ordered copy
                // is wrapped read-only so edits to map cannot reach the sent request.
                if (map.isEmpty()) {
                    immutableTags = MapsKt.emptyMap();
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(map));
                }
                // proceed returns the response from the rest of the chain; IOExceptions pass
                // straight through.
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
            // Thrown only for a null URL; nothing is sent then.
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
            // Identical to the other branch: only Accept is appended.
            builder.add("Accept", "application/json");

            if (httpUrl != null) {
                Map immutableTags;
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
            // Reached only when url() returns null.
            throw new IllegalStateException("url == null".toString());
        }
    }
}
