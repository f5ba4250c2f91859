package futures;

import java.util.concurrent.CompletableFuture;

/**
 * A result that is set once by whoever produces it (the download list's selection) and read as a
 * Future; set is the producer's name for complete.
 */
public class SettableResult<V> extends CompletableFuture<V> {
    public boolean set(V value) {
        return complete(value);
    }
}
