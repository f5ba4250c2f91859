/*
 * An Rx observer for a remote favorite add. Each emitted item shows a short toast on the activity
 * and logs the title of the media given at construction. The other three callbacks do nothing.
 */
package app.favorites;

import android.widget.Toast;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Receives the result of a remote favorite add started from the stream details screen.
 */
public class WatchlistObserver implements Observer<Object> {

    public final StreamingetailsActivity activity;
    public final Media media;

    public WatchlistObserver(StreamingetailsActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object response) {
        Toast.makeText(activity, "Added To Watchlist", Toast.LENGTH_SHORT).show();
        // The logged title comes from the media captured at construction, not from the response.
        Timber.d("Added To Watchlist: %s", media.getTitle());
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
