package app.consumers;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

/** Makes the consumers that post a request's results into a live data. */
public final class GenresDataConsumers {
    private GenresDataConsumers() {
    }

    public static GenresDataConsumer create(MutableLiveData checked, MutableLiveData target, int kind) {
        Objects.requireNonNull(checked);
        return new GenresDataConsumer(target, kind);
    }
}
