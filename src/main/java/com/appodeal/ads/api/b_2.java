package com.appodeal.ads.api;

import java.util.Objects;

import resolver.LinkResolver;
import settings.SettingsProvider;

/** App helpers: the resolver key from the settings; the previous page key. */
public final class b_2 {
    private b_2() {
    }

    public static String e(SettingsProvider settingsProvider, LinkResolver linkResolver) {
        Objects.requireNonNull(linkResolver);
        return settingsProvider.getSettings().getResolverKey();
    }

    public static Integer b(int key, int step) {
        return Integer.valueOf(key - step);
    }
}
