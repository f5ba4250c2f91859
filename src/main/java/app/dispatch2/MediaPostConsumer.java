/*
 * Casts each received value by kind and posts it to the held MutableLiveData.
 */
package app.dispatch2;


import com.dordalia.data.local.entity.Media;

import responses.CommentsResponse;

import feed.FeedResponse;

import io.reactivex.functions.Consumer;
import androidx.lifecycle.MutableLiveData;

public final class MediaPostConsumer implements Consumer<Object> {
    public final int kind;
    public final MutableLiveData liveData;

    public MediaPostConsumer(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object value) {
        MutableLiveData target = liveData;
        Object item;

        // Kinds 0, 1 and 2 all expect CommentsResponse, 3 expects Media and every other kind
        // expects FeedResponse; the branches differ only in the type check, and a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                item = (CommentsResponse) value;
                break;
            case 1:
                item = (CommentsResponse) value;
                break;
            case 2:
                item = (CommentsResponse) value;
                break;
            case 3:
                item = (Media) value;
                break;
            default:
                item = (FeedResponse) value;
                break;
        }

        // If several values are posted before the main thread runs, only the last one is
        // delivered.
        target.postValue(item);
    }
}
