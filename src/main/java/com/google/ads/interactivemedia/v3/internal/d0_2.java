package com.google.ads.interactivemedia.v3.internal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** App helper: delivers a request's results on the main thread, cached for later subscribers. */
public final class d0_2 {
    private d0_2() {
    }

    public static <T> Observable<T> e(Observable<T> source) {
        return source.observeOn(AndroidSchedulers.mainThread()).cache();
    }
}
