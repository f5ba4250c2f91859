package functions;

import io.reactivex.functions.Function;

/**
 * Maps one item of a stream to another (a query to its search); the merged listeners switch on their kind.
 */
public interface ItemMapper extends Function<Object, Object> {
    @Override
    Object apply(Object input);
}
