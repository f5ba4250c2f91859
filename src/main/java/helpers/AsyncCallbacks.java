package helpers;

/**
 * Holder of the Rx callback names the download callbacks import; ValueConsumer is the app's
 * one-value Rx consumer (app.functions.ValueConsumer).
 */
public final class AsyncCallbacks {

    private AsyncCallbacks() {
    }

    public interface ValueConsumer extends app.functions.ValueConsumer {
    }
}
