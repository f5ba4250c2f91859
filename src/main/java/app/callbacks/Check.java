package app.callbacks;

import io.reactivex.functions.Predicate;

/** The name some callbacks use for an Rx {@link Predicate}. */
public interface Check<T> extends Predicate<T> {
}
