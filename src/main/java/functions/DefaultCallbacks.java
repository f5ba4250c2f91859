package functions;

import ai.EventConsumer;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Shared callbacks of the merged dispatchers. errorFallback is the error handler of a subscription
 * that gives none: the error goes to RxJavaPlugins.onError.
 */
public final class DefaultCallbacks {
    private DefaultCallbacks() {
    }

    public static final EventConsumer errorFallback =
            error -> RxJavaPlugins.onError(new OnErrorNotImplementedException((Throwable) error));
}
