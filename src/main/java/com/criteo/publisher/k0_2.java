package com.criteo.publisher;

import com.android.volley.Response;

/** App helper: the Volley error listener of the metadata request in app.sources.DailymotionExtractor; it ignores the error. */
public final class k0_2 {
    private k0_2() {
    }

    public static final Response.ErrorListener e = error -> {
    };
}
