package app.dispatch2;

import io.reactivex.functions.Consumer;
import androidx.lifecycle.MutableLiveData;

/**
 * The post consumer under the name the series details observer uses for the related titles; every
 * value goes to {@link MediaPostConsumer} of the same live data and kind (kind 2 posts a
 * CommentsResponse).
 */
public final class RelatedPostConsumer implements Consumer<Object> {
    public final MediaPostConsumer consumer;

    public RelatedPostConsumer(MutableLiveData liveData, int kind) {
        this.consumer = new MediaPostConsumer(liveData, kind);
    }

    @Override
    public void accept(Object value) {
        consumer.accept(value);
    }
}
