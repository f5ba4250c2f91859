package app.media.paging2;

import androidx.paging.PageKeyedDataSource;

import java.util.List;

/** Page keys of a keyed paging source: the previous page key; a loaded page handed on with the next key. */
public final class PageKeys {
    private PageKeys() {
    }

    public static Integer previousKey(int key, int step) {
        return Integer.valueOf(key - step);
    }

    public static <T> void deliverWithNextKey(int key, int step, PageKeyedDataSource.LoadCallback<Integer, T> callback, List<T> data) {
        callback.onResult(data, Integer.valueOf(key + step));
    }
}
