/*
 * An Rx observer tied to a FavouriteAdapter cell that reports the outcome of a watchlist removal.
 * It reaches the toast context through the holder's adapter field, so that adapter's context must
 * be set before a result or error arrives. Subscription and completion are ignored.
 */
package app.ui.watchlist;

import android.widget.Toast;

import watchlist.WatchlistResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a short confirmation toast once a watchlist removal emits, or a failure toast on error.
 */
public class SeriesRemoveObserver implements Observer {
    public final FavouriteAdapter.FavouriteViewHolder holder;

    public SeriesRemoveObserver(FavouriteAdapter.FavouriteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // Only the arrival of a value matters; the response is cast but never read, and a value of
        // any other type would throw.
        WatchlistResponse item = (WatchlistResponse) o;

        // The message is fixed text in the code, not a string resource.
        Toast.makeText(holder.adapter.context, "Removed From Watchlist", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(@NotNull Throwable e) {
        // Every failure, whatever its cause, produces this same toast, and the error itself is not
        // shown.
        Toast.makeText(holder.adapter.context, "Could not remove from Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {

    }
}
