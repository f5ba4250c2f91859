// Stand-in for Appnext's SDK start-up (the stand-in needs no set-up).
package com.appnext.base;

import android.content.Context;

public final class Appnext {

    private Appnext() {
    }

    public static void init(Context context) {
    }
}
