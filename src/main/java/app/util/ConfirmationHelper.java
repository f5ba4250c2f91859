package app.util;

/**
 * Holds the listener a confirmation step reports to: true when the user confirmed.
 */
public final class ConfirmationHelper {

    public interface Listener {
        void onConfirmChanged(boolean confirmed);
    }

    private ConfirmationHelper() {
    }
}
