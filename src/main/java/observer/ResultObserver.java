package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Rx observer of one request's result, seen as start, item, failure and completion: the
 * observer callbacks forward to those four.
 */
public interface ResultObserver extends Observer<Object> {

    void onStart(Disposable disposable);

    void onItem(Object item);

    void onFailure(Throwable e);

    @Override
    default void onSubscribe(Disposable disposable) {
        onStart(disposable);
    }

    @Override
    default void onNext(Object item) {
        onItem(item);
    }

    @Override
    default void onError(Throwable e) {
        onFailure(e);
    }
}
