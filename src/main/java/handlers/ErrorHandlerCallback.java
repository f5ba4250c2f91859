package handlers;

import app.click.SubscriptionController;
import io.reactivex.functions.Action;

/**
 * Runs when a request ends, whether it answered or failed; kind selects the owner it tells.
 */
public final class ErrorHandlerCallback implements Action {
    public final Object target;
    public final int kind;

    public ErrorHandlerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((SubscriptionController) target).checking = false;
        }
    }
}
