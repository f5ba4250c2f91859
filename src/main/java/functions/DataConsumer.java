package functions;

import io.reactivex.functions.Consumer;

/**
 * RxJava's {@link Consumer} of any value, under the name the dispatchers implement it by.
 */
public interface DataConsumer extends Consumer<Object> {
}
