package com.bytedance.sdk.component.utils;

import android.os.Bundle;

import settings.SettingsProvider;

/** App helper: puts the referer from the settings into a header bundle. */
public final class z_2 {
    private z_2() {
    }

    public static void e(SettingsProvider settingsProvider, Bundle bundle, String key) {
        bundle.putString(key, settingsProvider.getSettings().getReferer());
    }
}
