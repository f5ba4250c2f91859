package app.dispatch;

/**
 * Holds the listener that DispatchRunnable kind 0 forwards events to.
 */
public final class ListenerHolder implements h4.b_2 {
    public AppNextErrorCallback.Listener listener;
}
