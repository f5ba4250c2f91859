package transform;

import androidx.arch.core.util.Function;

/**
 * Maps one value to another (a query to its paged list, a key to its result); usable wherever
 * the lifecycle library takes a Function, e.g. Transformations.switchMap.
 */
public interface ValueMapper extends Function<Object, Object> {
    @Override
    Object apply(Object input);
}
