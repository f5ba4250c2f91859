package app.tasks;

/** Queue of background tasks; only its listener type is used. */
public final class TaskQueue {
    private TaskQueue() {
    }

    /** Marker for classes that listen to the queue. */
    public interface Listener {
    }
}
