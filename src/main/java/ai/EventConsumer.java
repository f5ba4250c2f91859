package ai;

import io.reactivex.functions.Consumer;

/**
 * What a subscription hands each event (or error) to; the merged consumers switch on their kind.
 */
public interface EventConsumer extends Consumer<Object> {
}
