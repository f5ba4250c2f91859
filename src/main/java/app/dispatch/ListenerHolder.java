/*
 * Holds the listener that DispatchRunnable kind 0 forwards events to.
 */
package app.dispatch;

public final class ListenerHolder {
    public AppNextErrorCallback.Listener listener;
}
