package app.listeners2;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import ca.WatchlistResponse;
import fd.ImageLoader;
import ri.j_2;
import si.b_2;

/**
 * Handles the response to adding the series to the watchlist.
 */
public class WatchlistAddObserver implements j_2<WatchlistResponse> {
    public final SerieDetailsActivity activity;

    public WatchlistAddObserver(SerieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(@NotNull WatchlistResponse watchlistResponse) {
        // Only a toast and a log entry follow. The favorite button icon is not changed here.
        ImageLoader.showToast(activity.getApplicationContext(), "Removed From Watchlist");
        nr.a_2.a.d("Added To Watchlist", new Object[0]);
    }

    @Override
    public void b(@NotNull b_2 disposable) { }

    @Override
    public void a(@NotNull Throwable throwable) { }

    @Override
    public void onComplete() { }
}
