/*
 * Reports a watchlist remove request's result through toasts on the context reached as
 * owner.holder.detailScreen.context.
 */
package app.ui.handlers;

import android.widget.Toast;



import org.jetbrains.annotations.NotNull;

import watchlist.WatchlistResponse;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Shows a fixed toast once the remove request emits, or a failure toast if it errors.
 */
public class WatchlistRemoveObserver implements Observer {
    public final WatchlistSubscriber owner;

    public WatchlistRemoveObserver(WatchlistSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // Each emission must be a WatchlistResponse or the cast throws; its contents are not read,
        // so the success toast is the same for any response, and each emission shows one toast.
        WatchlistResponse response = (WatchlistResponse) o;
        Toast.makeText(owner.holder.detailScreen.context, "Removed From Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Toast.makeText(owner.holder.detailScreen.context, "Could not remove from Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {

    }
}
