package app.ui.handlers;

import android.widget.Toast;

import app.models.WatchlistResponse;

import org.jetbrains.annotations.NotNull;

import ri.j_2;
import si.b_2;

/**
 * Shows a short toast after removal. The response content is never inspected, and errors are
 * silently ignored.
 */
public class WatchlistRemoveObserver2 implements j_2 {
    public final MediaAdapter.MediaDetailsHost owner;
	public WatchlistRemoveObserver2(MediaAdapter.MediaDetailsHost ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void b(@NotNull b_2 d) {

    }

    @Override
    public void c(@NotNull Object o) {
        // Any other type still throws ClassCastException, even though the value goes unused.
        WatchlistResponse response =  (WatchlistResponse) o;

        Toast.makeText(owner.adapter.context,    "Removed From Watchlist", Toast.LENGTH_SHORT)
                .show();

    }
    @Override
    public void a(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
