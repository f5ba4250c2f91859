/*
 * Reports the result of removing the series from the watchlist. Success shows a toast and resets
 * the favorite button to the add icon, while failure shows a toast and leaves the icon as it was.
 */
package app.listeners2;

import com.dordalia.R;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import watchlist.WatchlistResponse;
import app.util.ImageLoader;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class WatchlistRemoveObserver implements Observer<WatchlistResponse> {

    public final SerieDetailsActivity activity;

    public WatchlistRemoveObserver(SerieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(@NotNull WatchlistResponse watchlistResponse) {
        ImageLoader.showToast(activity.getApplicationContext(), activity.getString(R.string.remove_watch_list));
        // This is the same add_from_queue icon the detail screen uses for a series that is not a
        // favorite.
        activity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) { }
    @Override
    public void onError(@NotNull Throwable throwable) {
        ImageLoader.showToast(activity.getApplicationContext(), "Could not remove from Watchlist");
    }
    @Override
    public void onComplete() { }
}
