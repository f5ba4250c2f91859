package app.dispatch2;

import io.reactivex.functions.Consumer;
import androidx.lifecycle.MutableLiveData;

/**
 * The post consumer under the name the anime details observer uses for the favourite check; every
 * value goes to {@link MediaGenrePostConsumer} of the same live data and kind (kind 0 posts a
 * WatchlistResponse).
 */
public final class ResultPostConsumer implements Consumer<Object> {
    public final MediaGenrePostConsumer consumer;

    public ResultPostConsumer(MutableLiveData liveData, int kind) {
        this.consumer = new MediaGenrePostConsumer(liveData, kind);
    }

    @Override
    public void accept(Object value) {
        consumer.accept(value);
    }
}
