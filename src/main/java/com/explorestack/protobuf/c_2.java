package com.explorestack.protobuf;

/** App helper: a text followed by a value. */
public final class c_2 {
    private c_2() {
    }

    public static String d(String text, Object value) {
        return text + value;
    }
}
