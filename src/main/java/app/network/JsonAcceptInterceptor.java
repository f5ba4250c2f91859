/*
 * Adds "Accept: application/json" to each request passing through the chain by building a new
 * Request with the same URL, method, body and tags and an extended header set, then sends that
 * copy on.
 */
package app.network;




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

/** Rebuilds the outgoing request with an "Accept: application/json" header. **/
public final class JsonAcceptInterceptor implements Interceptor {

    public static final JsonAcceptInterceptor INSTANCE = new JsonAcceptInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        OkHttpClient client = NetworkClients.okHttpClient;
        Request request = chain.request();
        Objects.requireNonNull(request);
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        // Tags are copied into a new map so the rebuilt request does not share the original's map;
        // an empty set becomes the shared empty map.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap(request.getTags$okhttp());
        }
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // add appends, so an Accept header already on the request stays alongside this one.
        headersBuilder.add("Accept", "application/json");
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        Headers headers = headersBuilder.build();
        Headers emptyHeaders = Util.EMPTY_HEADERS;
        Map immutableTags = tags.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(tags));
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
