package scheduling;

import java.util.Random;

/** The random source the download scheduling shares. */
public final class DefaultRandom {
    private DefaultRandom() {
    }

    public static final Random instance = new Random();
}
