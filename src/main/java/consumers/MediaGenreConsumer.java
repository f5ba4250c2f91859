package consumers;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

/**
 * Posts each value a request delivers to a screen's LiveData (kind 5: the comments of the live
 * stream details screen).
 */
public final class MediaGenreConsumer implements Consumer<Object> {
    public final MutableLiveData liveData;
    public final int kind;

    public MediaGenreConsumer(MutableLiveData liveData, int kind) {
        this.liveData = liveData;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        liveData.postValue(value);
    }
}
