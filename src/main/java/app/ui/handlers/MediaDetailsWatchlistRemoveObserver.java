/*
 * Shows a short "Removed From Watchlist" toast in the details host's context for every item the
 * watchlist removal stream emits.
 */
package app.ui.handlers;

import android.widget.Toast;

import watchlist.WatchlistResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class MediaDetailsWatchlistRemoveObserver implements Observer {
    public final MediaAdapter.MediaDetailsHost owner;
	public MediaDetailsWatchlistRemoveObserver(MediaAdapter.MediaDetailsHost ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // The item must be a WatchlistResponse or the cast throws ClassCastException; its content
        // does not change the message.
        WatchlistResponse response =  (WatchlistResponse) o;

        Toast.makeText(owner.adapter.context,    "Removed From Watchlist", Toast.LENGTH_SHORT)
                .show();

    }
    /**
     * Errors are ignored, so a failed removal shows nothing.
     */
    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
