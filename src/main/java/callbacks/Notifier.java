package callbacks;

/**
 * Holds the listener type that the merged dispatchers register as.
 */
public final class Notifier {

    private Notifier() {
    }

    /** Marks a dispatcher as one that can be notified. */
    public interface Listener {
    }
}
