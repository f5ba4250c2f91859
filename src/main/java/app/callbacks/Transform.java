package app.callbacks;

import io.reactivex.functions.Function;

/** The name some callbacks use for an Rx {@link Function}. */
public interface Transform<T, R> extends Function<T, R> {
}
