/*
 * Shows a short "Removed From Watchlist" toast for each response the observed source emits. Errors
 * are ignored, so a failed removal shows no message.
 */
package app.ui.handlers;

import android.widget.Toast;

import watchlist.WatchlistResponse;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;


public class WatchlistRemovedObserver implements Observer {
    public final DetailScreen.FeaturedHolder holder;

    public WatchlistRemovedObserver(DetailScreen.FeaturedHolder featuredHolder) {
        this.holder = featuredHolder;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(@NotNull Object o) {
        // The cast only checks the type; nothing in the response changes the message shown.
        WatchlistResponse response = (WatchlistResponse) o;
        Toast.makeText(this.holder.screen.context, "Removed From Watchlist", 0).show();
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
