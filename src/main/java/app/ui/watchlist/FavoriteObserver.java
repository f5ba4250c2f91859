/*
 * Reports a remote favourite removal started from a favourites row, showing toasts in that row's
 * adapter context. Success logs at debug level, and failure logs the throwable before its toast.
 * Subscription and completion events are ignored.
 */
package app.ui.watchlist;

import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Receives the result of a remote favorite removal started from a favorites list row.
 */
public class FavoriteObserver implements Observer<Object> {

    public final FavoriteAdapter.FavoriteHolder holder;

    public FavoriteObserver(FavoriteAdapter.FavoriteHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object response) {
        // holder.adapter is the row's enclosing FavoriteAdapter, so its context must already be
        // set when a response arrives.
        Toast.makeText(holder.adapter.context, "Removed From Watchlist", Toast.LENGTH_SHORT).show();
        Timber.d("Removed From Watchlist");
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "Failed to remove from Watchlist");
        Toast.makeText(holder.adapter.context, "Could not remove from Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
