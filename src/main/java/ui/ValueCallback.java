package ui;

import io.reactivex.functions.Consumer;

/**
 * What a subscription hands each value to; app.listeners.MultiCallback serves it with its accept.
 */
public interface ValueCallback extends Consumer<Object> {
}
