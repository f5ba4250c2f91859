package com.applovin.impl.sdk;

import android.util.Log;

/**
 * App helper parked in a library package: writes a message to the log under a tag.
 */
public final class w_2 {

    public void b(String tag, String message) {
        Log.d(tag, message);
    }
}
