/*
 * An OkHttp interceptor that rebuilds each outgoing request with an Accept: application/json
 * header and passes it down the chain, keeping the URL, method, body and tags. NetworkConfig
 * installs the shared INSTANCE on its client.
 */
package app.media;




import java.io.IOException;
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

public final class AcceptJsonInterceptor implements Interceptor {
    public static final AcceptJsonInterceptor INSTANCE = new AcceptJsonInterceptor();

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
        // add appends rather than replaces, so an Accept header already on the request is kept
        // alongside this one.
        headersBuilder.add("Accept", "application/json");
        if (url != null) {
            Headers headers = headersBuilder.build();
            Headers emptyHeaders = Util.EMPTY_HEADERS;
            // Tags are copied into an unmodifiable map, so the new request cannot be changed
            // through the local map.
            Map immutableTags = tags.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(tags));
            return requestChain.proceed(new Request(url, method, headers, requestBody, immutableTags));
        }
        // Reached only when the request had no URL.
        throw new IllegalStateException("url == null".toString());
    }
}
