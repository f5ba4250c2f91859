package app.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/** Patterns for recognising web addresses. */
public final class UrlPatterns {
    public static final Pattern URL = Patterns.WEB_URL;

    private UrlPatterns() {
    }
}
