package app.network;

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

/** Rebuilds the outgoing request with an "Accept: application/json" header. **/
public final class JsonAcceptInterceptor implements b0_2 {

    public static final JsonAcceptInterceptor INSTANCE = new JsonAcceptInterceptor();

    @Override
    public final m0_2 intercept(b0_2.a_2 chain) throws IOException {
        e0_2 client = NetworkClients.okHttpClient;
        g0_2 request = chain.A();
        com.google.android.datatransport.runtime.a_2.c(request);
        a0_2 url = request.a;
        String method = request.b;
        l0_2 body = request.d;
        Map tags;
        // The tags are copied into a fresh map, so the new request does not share the original's
        // map.
        if (request.e.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = f0_2.p(request.e);
        }
        z_2.a_2 headersBuilder = request.c.d();
        headersBuilder.a("Accept", "application/json");
        // A request without a url is rejected before the new request is built.
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        z_2 headers = headersBuilder.d();
        z_2 emptyHeaders = l_2.a;
        Map immutableTags = tags.isEmpty() ? x_2.a : q_2.e(tags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
        return chain.b(new g0_2(url, method, headers, body, immutableTags));
    }
}
