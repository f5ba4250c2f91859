package app.media;

import am.a0_2;
import am.b0_2;
import am.e0_2;
import am.g0_2;
import am.l0_2;
import am.m0_2;
import am.z_2;

import android.util.Base64;

import bm.l_2;

import g0.q_2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import oj.f0_2;
import oj.x_2;

/**
 * Works like AcceptJsonInterceptor but also adds a header whose name and value are decoded from
 * Base64 on every request.
 */
public final class AuthInterceptor implements b0_2 {
    public static final AuthInterceptor INSTANCE = new AuthInterceptor();

    @Override
    public final m0_2 intercept(b0_2.a_2 requestChain) throws IOException {
        e0_2 httpClient = NetworkConfig.client;
        g0_2 request = requestChain.A();
        com.google.android.datatransport.runtime.a_2.c(request);
        a0_2 url = request.a;
        String method = request.b;
        l0_2 requestBody = request.d;
        Map tags = request.e.isEmpty() ? new LinkedHashMap() : f0_2.p(request.e);
        z_2.a_2 headersBuilder = request.c.d();
        // Flag 0 is Base64.DEFAULT. The decoding is repeated for each request, and nothing is
        // cached.
        headersBuilder.a(new String(Base64.decode("QXV0aG9yaXphdGlvbg==".getBytes(StandardCharsets.UTF_8), 0)), new String(Base64.decode("QmVhcmVyIEd4b05kUGhPcnNrV1laZlN3MmQ5aGdlWFRvU2xVQmFs".getBytes(StandardCharsets.UTF_8), 0)));
        // Accept is added after the decoded header, on top of the original request's headers.
        headersBuilder.a("Accept", "application/json");
        if (url != null) {
            z_2 headers = headersBuilder.d();
            z_2 emptyHeaders = l_2.a;
            Map immutableTags = tags.isEmpty() ? x_2.a : q_2.e(tags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
            return requestChain.b(new g0_2(url, method, headers, requestBody, immutableTags));
        }
        // A missing URL throws rather than sending the request on.
        throw new IllegalStateException("url == null".toString());
    }
}
