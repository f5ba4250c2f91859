package com.explorestack.protobuf;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

/** App helpers: the current cast session; a text followed by a value. */
public final class c_2 {
    private c_2() {
    }

    public static CastSession a(Context context) {
        return CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
    }

    public static String d(String text, Object value) {
        return text + value;
    }
}
