/*
 * Shows a short toast on the anime details activity and writes a log entry for the outcome of a
 * remote favorite removal. onNext and onError each produce one toast, and onSubscribe and
 * onComplete do nothing.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dordalia.ui.animes.AnimeDetailsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Receives the result of a remote favorite removal started from the anime details screen.
 */
public class RemoveFavoriteObserver implements Observer<Object> {

    /**
     * Context for both toasts; the observer keeps this activity reference for as long as the
     * subscription holds the observer.
     */
    public final AnimeDetailsActivity activity;

    public RemoveFavoriteObserver(AnimeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object response) {
        // Runs once per emitted item, so the toast text never depends on what the response
        // contains.
        Toast.makeText(activity, "Removed From Watchlist", Toast.LENGTH_SHORT).show();
        Timber.d("Removed From Watchlist");
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity, "Could not remove from Watchlist", Toast.LENGTH_SHORT).show();
        Timber.e(e, "Could not remove from Watchlist");
    }

    @Override
    public void onComplete() {
    }
}
