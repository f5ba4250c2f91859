package callbacks;

/**
 * A job handed to a thread or an executor; the merged listeners switch on their kind.
 */
public interface Task extends Runnable {
}
