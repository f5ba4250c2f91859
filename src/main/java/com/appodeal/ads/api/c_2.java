package com.appodeal.ads.api;

import androidx.paging.PageKeyedDataSource;

import java.util.List;

/** App helper: hands a loaded page to the paging callback with the next page key. */
public final class c_2 {
    private c_2() {
    }

    public static <T> void d(int key, int step, PageKeyedDataSource.LoadCallback<Integer, T> callback, List<T> data) {
        callback.onResult(data, Integer.valueOf(key + step));
    }
}
