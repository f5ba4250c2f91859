package singles;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import reactive.ReactiveSource;

/**
 * The value of a source passed through a mapper (Single.map); wrap hands it on as the source the
 * dispatchers subscribe to.
 */
public class MappedSingle<T, R> extends Single<R> implements ReactiveSource<R> {
    public final SingleSource<T> source;
    public final Function<? super T, ? extends R> mapper;

    public MappedSingle(SingleSource<T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    public ReactiveSource<R> wrap() {
        return this;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        Single.wrap(source).map(mapper).subscribe(observer);
    }
}
