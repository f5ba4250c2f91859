package app.consumers;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

/** Posts each genres or networks result a request delivers into a live data. */
public final class GenresDataConsumer implements Consumer<Object> {
    public final MutableLiveData target;
    public final int kind;

    public GenresDataConsumer(MutableLiveData target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        target.setValue(value);
    }
}
