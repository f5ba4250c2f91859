package com.applovin.impl.sdk.c;

/**
 * App helper parked in a library package: a value stored under a key.
 */
public final class b_2 {
    public final String key;
    public final Object value;

    private b_2(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static b_2 a(String key, Object value) {
        return new b_2(key, value);
    }
}
