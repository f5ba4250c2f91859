/*
 * An immutable pair of a string key and any value, made only through the of factory.
 */
package app.util;

/**
 * A value stored under a key.
 */
public final class KeyedValue {
    public final String key;
    public final Object value;

    private KeyedValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static KeyedValue of(String key, Object value) {
        return new KeyedValue(key, value);
    }
}
