/*
 * Rebuilds each outgoing OkHttp request so it carries one extra Base64-decoded header plus Accept:
 * application/json, then passes it down the interceptor chain. Both modes append the same decoded
 * value. They differ only in the header name: mode 0 uses the literal "Authorization", while any
 * other mode decodes the name from Base64 as well. The URL, method and body are reused as they
 * are. The tags are copied into a read-only map before a new Request is built and sent through
 * chain.proceed.
 */
package app.http.interceptor;

import app.network.NetworkClients;

import android.util.Base64;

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
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Apart from the final mode, intercept reads only locals, so a single instance can be shared
 * across clients and threads.
 */
public final class BearerTokenInterceptor implements Interceptor {

    /**
     * Both shared instances add the same decoded value; only the way the header name is produced
     * differs.
     */
    public static final BearerTokenInterceptor primary   = new BearerTokenInterceptor(0);
    public static final BearerTokenInterceptor secondary = new BearerTokenInterceptor(1);

    /**
     * 0 picks the literal-name branch; every other value, not only 1, picks the branch that
     * decodes the name too.
     */
    public final int mode;
    public BearerTokenInterceptor(int mode) { this.mode = mode; }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        if (mode != 0) {
            OkHttpClient okHttpClient2 = SecondaryNetworkClients.okHttpClient;

            Request request = chain.request();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            HttpUrl httpUrl = request.url();
            String method = request.method();
            RequestBody requestBody = request.body();
            // A non-empty tag map is copied so the rebuilt request owns its own tags; an empty one
            // is replaced by a fresh map.
            Map<Class<?>, Object> map = request.getTags$okhttp().isEmpty()?
                    new LinkedHashMap<>()
                    :
                    MapsKt.toMutableMap(request.getTags$okhttp());

            // add appends instead of replacing, so headers with these names already on the request
            // stay and gain a second value.
            Headers.Builder builder = request.headers().newBuilder();
            String encodedName = "QXV0aG9yaXphdGlvbg==";
            // Decoded on every call from the UTF-8 bytes of the literal; a malformed literal would
            // make decode throw IllegalArgumentException before anything is sent.
            byte[] decodedName= Base64.decode(encodedName.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            String headerName= new String(decodedName);

            String encodedValue = "QmVhcmVyIEd4b05kUGhPcnNrV1laZlN3MmQ5aGdlWFRvU2xVQmFs";
            byte[] decodedValue= Base64.decode(encodedValue.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            String headerValue = new String(decodedValue);
            // The decoded header goes in before Accept, so it appears first among the added
            // headers.
            builder.add(headerName, headerValue);
            builder.add("Accept", "application/json");

            if (httpUrl != null) {
                Map immutableTags;
                // Empty tags become Kotlin's shared empty map; otherwise an insertion-ordered copy
                // is wrapped read-only so later edits to map cannot affect the request.
                if (map.isEmpty()) {
                    immutableTags = MapsKt.emptyMap();
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(map));
                }
                // proceed returns the response from the rest of the chain; any IOException it
                // raises is passed straight up.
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
            // Thrown only when url() yields null, in which case nothing is sent.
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
            // Flag 0 equals Base64.DEFAULT, and Base64 text encodes to the same bytes in any
            // common charset, so this yields the same value as the other branch.
            byte[] decode = Base64.decode("QmVhcmVyIEd4b05kUGhPcnNrV1laZlN3MmQ5aGdlWFRvU2xVQmFs", 0);
            String header = new String(decode);
            builder.add("Authorization", header);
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
            // Reached only on a null URL, mirroring the other branch.
            throw new IllegalStateException("url == null".toString());
        }
    }
}
