package androidx.appcompat.widget;

import app.ui.watchlist.StreamingMediaAdapter;

/**
 * The app's deferred follow-up of the live-stream favourites grid (kept under the name the remove
 * dialog uses): kind 2 tells the shown favourites tab to reload; no other kind is used.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((StreamingMediaAdapter.StreamingMediaViewHolder) target).adapter.listener.setLoading(true);
        }
    }
}
