package app.reactive;

import io.reactivex.Observer;

/** An Rx observer of untyped results; the first commit's observers implement it under this name. */
public interface ResultObserver extends Observer<Object> {
}
