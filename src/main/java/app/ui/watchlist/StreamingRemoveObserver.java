/*
 * An Rx observer for a StreamingMediaAdapter cell that shows a toast when a watchlist removal
 * emits a response. The toast uses the adapter context reached through the holder; errors,
 * subscription and completion produce nothing.
 */
package app.ui.watchlist;

import android.widget.Toast;

import watchlist.WatchlistResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class StreamingRemoveObserver implements Observer {
    public final StreamingMediaAdapter.StreamingMediaViewHolder holder;

    public StreamingRemoveObserver(StreamingMediaAdapter.StreamingMediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // The response is cast but never read; a value of another type would throw.
        WatchlistResponse item = (WatchlistResponse) o;

        // The message is fixed text in the code, not a string resource.
        Toast.makeText(holder.adapter.context, "Removed From Watchlist", Toast.LENGTH_SHORT).show();

    }

    /**
     * Unlike SeriesRemoveObserver, a failure here shows no message at all.
     */
    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {

    }
}
