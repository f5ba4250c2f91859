package app.ui.watchlist;

/**
 * The deferred follow-up of the live-stream favourites grid after a remove: kind 2 tells the shown
 * favourites tab to reload; no other kind is used.
 */
public final class StreamingFavouritesReloadTask implements Runnable {
    public final Object target;
    public final int kind;

    public StreamingFavouritesReloadTask(Object target, int kind) {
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
