package app.media;

import am.a0_2;
import am.b0_2;
import am.e0_2;
import am.g0_2;
import am.l0_2;
import am.m0_2;
import am.z_2;

import bm.l_2;

import g0.q_2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import oj.f0_2;
import oj.x_2;

/**
 * Rebuilds each request with an added Accept: application/json header and passes the copy down the
 * chain. A single INSTANCE is shared.
 */
public final class AcceptJsonInterceptor implements b0_2 {
    public static final AcceptJsonInterceptor INSTANCE = new AcceptJsonInterceptor();

    @Override
    public final m0_2 intercept(b0_2.a_2 requestChain) throws IOException {
        e0_2 httpClient = NetworkConfig.client;
        g0_2 request = requestChain.A();
        com.google.android.datatransport.runtime.a_2.c(request);
        a0_2 url = request.a;
        String method = request.b;
        l0_2 requestBody = request.d;
        // The request tags are carried over, so the rebuilt request keeps them.
        Map tags = request.e.isEmpty() ? new LinkedHashMap() : f0_2.p(request.e);
        z_2.a_2 headersBuilder = request.c.d();
        // This adds the header rather than replacing it, and the existing headers are copied
        // first.
        headersBuilder.a("Accept", "application/json");
        if (url != null) {
            z_2 headers = headersBuilder.d();
            z_2 emptyHeaders = l_2.a;
            Map immutableTags = tags.isEmpty() ? x_2.a : q_2.e(tags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
            return requestChain.b(new g0_2(url, method, headers, requestBody, immutableTags));
        }
        // A request without a URL fails here with IllegalStateException instead of being sent.
        throw new IllegalStateException("url == null".toString());
    }
}
