package app.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Delivers a request's results on the main thread, cached for later subscribers. */
public final class Observables {
    private Observables() {
    }

    public static <T> Observable<T> cachedOnMainThread(Observable<T> source) {
        return source.observeOn(AndroidSchedulers.mainThread()).cache();
    }
}
