package singles;

import java.util.concurrent.Future;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * Emits the value of a Future (waiting for it) to each subscriber; Single.fromFuture under the name
 * the dispatchers use.
 */
public class FutureSingle<T> extends Single<T> {
    public final Future<? extends T> future;

    public FutureSingle(Future<? extends T> future) {
        this.future = future;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Single.<T>fromFuture(future).subscribe(observer);
    }
}
