package com.explorestack.protobuf;

import android.content.Context;
import android.content.SharedPreferences;

/** App helpers: a stored flag named by a string resource; string builder outlines. */
public final class d_2 {
    private d_2() {
    }

    public static Boolean c(Context context, int keyRes, SharedPreferences preferences, boolean defaultValue) {
        return Boolean.valueOf(preferences.getBoolean(context.getString(keyRes), defaultValue));
    }

    public static String d(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static StringBuilder e(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
