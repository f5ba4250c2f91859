package app.ui.listeners;

import android.widget.Toast;

import com.dordalia.ui.animes.AnimeDetailsActivity;

import org.jetbrains.annotations.NotNull;

import model.WatchlistResponse;

/**
 * Receives the result of a remote anime watchlist add started from the details screen click
 * handler.
 */
public class WatchlistObserver implements ri.j_2 {

    public final AnimeDetailsActivity activity;

    public WatchlistObserver(AnimeDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void b(@NotNull si.b_2 d) {
    }

    @Override
    public void c(@NotNull Object response) {
        // Casting the response throws ClassCastException for any other type.
        WatchlistResponse WatchlistResponse = (WatchlistResponse) response;
        // The toast text is fixed English and is not taken from resources.
        Toast.makeText(activity, "Added To Watchlist", Toast.LENGTH_SHORT).show();
        nr.a_2.a.d("Added To Watchlist");
    }

    @Override
    public void a(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }

}
