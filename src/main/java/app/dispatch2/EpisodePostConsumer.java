package app.dispatch2;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

/**
 * CategoryPostConsumer under the name the player's controller uses: posts the value cast by kind
 * (4: the episodes that arrived, a CommentsResponse) to liveData.
 */
public final class EpisodePostConsumer implements Consumer<Object> {
    public final CategoryPostConsumer consumer;

    public EpisodePostConsumer(MutableLiveData liveData, int kind) {
        this.consumer = new CategoryPostConsumer(liveData, kind);
    }

    @Override
    public void accept(Object value) {
        consumer.accept(value);
    }
}
