/*
 * An OkHttp interceptor that copies each request, adds an extra header whose name and value are
 * decoded from Base64 constants, adds Accept: application/json, and proceeds with the copy. The
 * URL, method, body and tags carry over unchanged, and a request with no URL ends in
 * IllegalStateException.
 */
package app.media;


import android.util.Base64;



import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public final class AuthInterceptor implements Interceptor {
    public static final AuthInterceptor INSTANCE = new AuthInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain requestChain) throws IOException {
        OkHttpClient httpClient = NetworkConfig.client;
        Request request = requestChain.request();
        Objects.requireNonNull(request);
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody requestBody = request.body();
        Map tags = request.getTags$okhttp().isEmpty() ? new LinkedHashMap() : new LinkedHashMap(request.getTags$okhttp());
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // Both strings are decoded with flag 0 (Base64.DEFAULT) and turned into text with the
        // platform default charset on every call. add appends, so an existing header of that name
        // is not replaced.
        headersBuilder.add(new String(Base64.decode("QXV0aG9yaXphdGlvbg==".getBytes(StandardCharsets.UTF_8), 0)), new String(Base64.decode("QmVhcmVyIEd4b05kUGhPcnNrV1laZlN3MmQ5aGdlWFRvU2xVQmFs".getBytes(StandardCharsets.UTF_8), 0)));
        headersBuilder.add("Accept", "application/json");
        if (url != null) {
            Headers headers = headersBuilder.build();
            Headers emptyHeaders = Util.EMPTY_HEADERS;
            // An empty tag map becomes the shared empty map, which avoids a copy.
            Map immutableTags = tags.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(tags));
            return requestChain.proceed(new Request(url, method, headers, requestBody, immutableTags));
        }
        throw new IllegalStateException("url == null".toString());
    }
}
