package h4;

/**
 * Marker type of the holder whose listener DispatchRunnable kind 0 and TaskRunnable kind 1 call
 * (app.dispatch.ListenerHolder); it declares no members.
 */
public interface b_2 {
}
