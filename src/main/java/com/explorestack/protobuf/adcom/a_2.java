package com.explorestack.protobuf.adcom;

import android.content.Intent;
import android.os.Bundle;

/** App helper: puts an extra on the intent and starts a new header bundle. */
public final class a_2 {
    private a_2() {
    }

    public static Bundle a(Intent intent, String name, String value) {
        intent.putExtra(name, value);
        return new Bundle();
    }
}
