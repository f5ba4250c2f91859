package ui;

/**
 * Receives the result of a finished task.
 */
public interface TaskAction {
    void onResult(Object result);
}
