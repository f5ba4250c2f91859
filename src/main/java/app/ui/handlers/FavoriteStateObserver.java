/*
 * Updates the detail screen's watchlist state from a watchlist response. A status of 1 sets the
 * inWatchlist flag and shows the in-favorite icon, and any other status clears the flag and shows
 * the add icon. Subscription, errors and completion are ignored, so a failed request leaves the
 * previous state and icon unchanged.
 */
package app.ui.handlers;

import app.ui.handlers.DetailScreen.FeaturedHolder;

import watchlist.WatchlistResponse;

import com.dordalia.R;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FavoriteStateObserver implements Observer {

    public final FeaturedHolder owner;

    public FavoriteStateObserver(FeaturedHolder owner) {

        this.owner = owner;

    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {}

    @Override
    public void onNext(@NotNull Object o) {

        // The cast assumes every emitted item is a WatchlistResponse; any other type throws
        // ClassCastException.
        WatchlistResponse response = (WatchlistResponse) o;
        
        if (response.getStatus() == 1){

            owner.outer.inWatchlist = true;
            owner.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);


        } else {

            owner.outer.inWatchlist = false;
            owner.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);


        }

    }

    @Override
    public void onError(@NotNull Throwable e) {}

    @Override
    public void onComplete() {}

}
