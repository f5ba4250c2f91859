package app.ui.handlers;

import android.widget.Toast;



import org.jetbrains.annotations.NotNull;

import watchlist.WatchlistResponse;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Shows a toast naming the featured title once the add request emits, or a failure toast if the
 * request errors. Completion is ignored.
 */
public class WatchlistAddObserver implements Observer {
    public final WatchlistSubscriber owner;

    public WatchlistAddObserver(WatchlistSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // The response is not inspected; any emission counts as success.
        WatchlistResponse response = (WatchlistResponse) o;
        // A null title appears as "null" in the message.
        Toast.makeText(owner.holder.detailScreen.context, "Added " + owner.featured.getTitle()
                + " To Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Toast.makeText(owner.holder.detailScreen.context, "Could not add " + owner.featured.getTitle()
                + " To Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {

    }
}
