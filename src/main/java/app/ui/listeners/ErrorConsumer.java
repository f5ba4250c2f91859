package app.ui.listeners;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Error end of a view model's request: the failure is logged with its message and nothing else
 * happens. kind names the request (15: a report sent from the streaming details screen).
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public ErrorConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        Timber.d("In onError()%s", throwable.getMessage());
    }
}
