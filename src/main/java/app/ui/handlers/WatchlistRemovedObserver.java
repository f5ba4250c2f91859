package app.ui.handlers;

import android.widget.Toast;

import models.WatchlistResponse;

import org.jetbrains.annotations.NotNull;

import si.b_2;

public class WatchlistRemovedObserver implements ri.j_2 {
    public final DetailScreen.FeaturedHolder holder;

    public WatchlistRemovedObserver(DetailScreen.FeaturedHolder featuredHolder) {
        this.holder = featuredHolder;
    }

    @Override
    public void b(@NotNull b_2 d) {
    }

    @Override
    public void c(@NotNull Object o) {
        // A response of any other type throws ClassCastException before the toast.
        WatchlistResponse response = (WatchlistResponse) o;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.holder.screen.context, "Removed From Watchlist", 0).show();
    }

    /**
     * Failures are ignored, so no message appears when the removal does not succeed.
     */
    @Override
    public void a(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
