package app.net;

/** Listener types for the answer to a network request. */
public final class Reply {
    private Reply() {
    }

    /** Told when a request fails. */
    public interface ErrorHandler {
        void onError(RequestError error);
    }
}
