package app.reactive;

import io.reactivex.functions.Consumer;

/** The app's name for an Rx {@link Consumer}: a callback handed one value. */
public interface ValueCallback extends Consumer<Object> {
}
