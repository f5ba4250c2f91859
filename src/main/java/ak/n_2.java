package ak;

import java.util.Objects;

/** The null check the shrunk code calls by this name: a null value throws, naming the value. */
public final class n_2 {
    private n_2() {
    }

    public static void e(Object value, String name) {
        Objects.requireNonNull(value, name);
    }
}
