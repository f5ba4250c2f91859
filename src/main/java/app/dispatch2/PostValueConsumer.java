package app.dispatch2;

import io.reactivex.functions.Consumer;
import androidx.lifecycle.MutableLiveData;

/**
 * The post consumer under the name the anime details observer uses; every value goes to
 * {@link MediaPostConsumer} of the same live data and kind (kind 0 posts a CommentsResponse).
 */
public final class PostValueConsumer implements Consumer<Object> {
    public final MediaPostConsumer consumer;

    public PostValueConsumer(MutableLiveData liveData, int kind) {
        this.consumer = new MediaPostConsumer(liveData, kind);
    }

    @Override
    public void accept(Object value) {
        consumer.accept(value);
    }
}
