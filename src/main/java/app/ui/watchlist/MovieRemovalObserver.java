/*
 * Toasts a confirmation in the movie row's adapter context once a Completable removal finishes;
 * subscription and error events do nothing.
 */
package app.ui.watchlist;

import android.widget.Toast;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/** Confirms with a short toast once a favourite movie's removal has completed. */
public class MovieRemovalObserver implements CompletableObserver {
    public final MovieAdapter.MovieViewHolder holder;

    public MovieRemovalObserver(MovieAdapter.MovieViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        // Runs only on successful completion, since a Completable emits no items.
        Toast.makeText(holder.outer.context, "Removed From Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
    }
}
