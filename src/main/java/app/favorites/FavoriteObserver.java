/*
 * An Rx observer for a remote favorite removal. Each emitted item shows a short success toast on
 * the activity and logs it, and an error shows a short failure toast. Subscription and completion
 * do nothing.
 */
package app.favorites;

import android.widget.Toast;

import com.dordalia.ui.streaming.StreamingetailsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Receives the result of a remote favorite removal started from the stream details screen.
 */
public class FavoriteObserver implements Observer<Object> {

    public final StreamingetailsActivity activity;

    public FavoriteObserver(StreamingetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object response) {
        // The response is never read, so any emission counts as success.
        Toast.makeText(activity, "Removed From Watchlist", Toast.LENGTH_SHORT).show();
        Timber.d("Removed From Watchlist");
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity, "Could not remove from Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
