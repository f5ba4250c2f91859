/*
 * Rebuilds each outgoing OkHttp request with extra headers and passes it down the interceptor
 * chain. What gets added depends on the mode fixed at construction. Mode 0 only appends Accept:
 * application/json. Any other mode also appends a header whose name and value are both
 * Base64-decoded on each call. In both branches the URL, method and body are reused unchanged, and
 * the tags are copied into a read-only map before a new Request is built and handed to
 * chain.proceed.
 */
package app.http.interceptor;

import app.network.NetworkClients;

import android.util.Base64;

import kotlin.collections.MapsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.network.SecondaryNetworkClients;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds no state beyond the final mode field, since intercept works only on locals, so one
 * instance can serve several clients at once.
 */
public final class AuthorizationInterceptor implements Interceptor {

    /**
     * primary runs the Accept-only branch; secondary runs the branch that also adds the decoded
     * header.
     */
    public static final AuthorizationInterceptor primary   = new AuthorizationInterceptor(0);
    public static final AuthorizationInterceptor secondary = new AuthorizationInterceptor(1);

    /**
     * 0 selects the Accept-only branch; every other value, not just 1, selects the decoded-header
     * branch.
     */
    public final int mode;
    public AuthorizationInterceptor(int mode) { this.mode = mode; }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        if (mode != 0) {
            OkHttpClient okHttpClient2 = SecondaryNetworkClients.okHttpClient;

            Request request = chain.request();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            HttpUrl httpUrl = request.url();
            String method = request.method();
            RequestBody requestBody = request.body();
            // Copying the tags keeps the new request from sharing the original's map; an empty tag
            // set gets a fresh empty map instead.
            Map<Class<?>, Object> map = request.getTags$okhttp().isEmpty()?
                    new LinkedHashMap<>()
                    :
                    MapsKt.toMutableMap(request.getTags$okhttp());

            // Starts from the existing headers; add appends rather than replaces, so a request
            // that already has an Accept header leaves with two.
            Headers.Builder builder = request.headers().newBuilder();
            String encodedName = "QXV0aG9yaXphdGlvbg==";
            // Decoding happens on every call, from the UTF-8 bytes of the literal with DEFAULT
            // flags; a malformed literal would make decode throw IllegalArgumentException.
            byte[] decodedName= Base64.decode(encodedName.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            String headerName= new String(decodedName);

            String encodedValue = "QmVhcmVyIEd4b05kUGhPcnNrV1laZlN3MmQ5aGdlWFRvU2xVQmFs";
            byte[] decodedValue= Base64.decode(encodedValue.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            String headerValue = new String(decodedValue);
            builder.add(headerName, headerValue);
            builder.add("Accept", "application/json");

            if (httpUrl != null) {
                Map immutableTags;
                // An empty map becomes Kotlin's shared empty map; otherwise an insertion-ordered
                // copy is wrapped read-only, so later changes to map cannot reach the sent
                // request.
                if (map.isEmpty()) {
                    immutableTags = MapsKt.emptyMap();
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(map));
                }
                // proceed sends the rebuilt request to the next interceptor or the network and
                // returns its response; an IOException from there propagates to the caller.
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
            // Only reached when url() returns null; no request is sent in that case.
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
            // Same rebuild as the other branch, but only the Accept header is appended.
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
            throw new IllegalStateException("url == null".toString());
        }
    }
}
