package app.functions;

import io.reactivex.functions.Consumer;

/** The app's name for an Rx {@link Consumer}: a callback handed one value. */
public interface ValueConsumer extends Consumer<Object> {
}
