package app.listeners2;

import com.dordalia.R;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import ca.WatchlistResponse;
import fd.ImageLoader;
import ri.j_2;
import si.b_2;

/**
 * Handles the response to removing the series from the watchlist.
 */
public class WatchlistRemoveObserver implements j_2<WatchlistResponse> {

    public final SerieDetailsActivity activity;

    public WatchlistRemoveObserver(SerieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(@NotNull WatchlistResponse watchlistResponse) {
        ImageLoader.showToast(activity.getApplicationContext(), activity.getString(R.string.remove_watch_list));
        // Puts back the not-in-watchlist icon, the same drawable SerieDetailsObserver shows for a
        // series that is not a favorite.
        activity.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
    }

    @Override
    public void b(@NotNull b_2 disposable) { }
    @Override
    public void a(@NotNull Throwable throwable) { }
    @Override
    public void onComplete() { }
}
