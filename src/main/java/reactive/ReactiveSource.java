package reactive;

import io.reactivex.SingleSource;

/**
 * A single-value source as the merged dispatchers hold it before subscribing.
 */
public interface ReactiveSource<T> extends SingleSource<T> {
}
