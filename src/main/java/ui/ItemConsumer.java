package ui;

import io.reactivex.functions.Consumer;

/**
 * What a subscription hands each value (or error) to; the merged consumers switch on their kind.
 */
public interface ItemConsumer extends Consumer<Object> {
}
