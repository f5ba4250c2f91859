package app.dispatch;

import java.util.List;

/**
 * Owner of the listener that ListenerHolder and RequestHolder hold.
 */
public final class AppNextErrorCallback {
    private AppNextErrorCallback() {
    }

    /**
     * Receives a key and its items. DispatchRunnable calls it as onEvent, TaskRunnable as onResult.
     */
    public interface Listener {
        void onEvent(String key, List<?> items);

        default void onResult(String key, List<?> items) {
            onEvent(key, items);
        }
    }
}
