package app.functions;

import io.reactivex.functions.Function;

/** The app's name for an Rx {@link Function}: maps one value to another. */
public interface ValueFunction extends Function<Object, Object> {
}
