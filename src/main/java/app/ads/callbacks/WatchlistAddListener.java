/*
 * Observes the result of adding a Media to the watchlist from the movie details screen. The RxJava
 * subscribe and complete callbacks are empty, so only onNext and onError act.
 */
package app.ads.callbacks;

import app.util.ImageLoader;
import app.util.Texts;
import watchlist.WatchlistResponse;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import android.util.Log;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Shows a toast naming the added media. A failed add is logged and shows an error toast.
 */
public class WatchlistAddListener implements Observer
{
    public final MovieDetailsActivity activity;
    /**
     * Supplies the title used in the success toast; the response itself is not read.
     */
    public final Media media;

    public WatchlistAddListener(MovieDetailsActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onError(@NotNull Throwable exception) {
        Log.e("WatchlistAddListener", "Adding to watchlist failed", exception);
        ImageLoader.showToast(
                    activity.getApplicationContext(), "Could not add to Watchlist");
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object value) {
        // The value must be a WatchlistResponse, or the cast throws ClassCastException. A title of
        // "Inception" yields "Added Inception To Watchlist". A null title yields "Added null To
        // Watchlist", since StringBuilder appends null as that text.
        WatchlistResponse response = (WatchlistResponse) value;
        String name = media.getTitle();
        StringBuilder message = Texts.builderOf("Added ");
        message.append(name)
                .append(" To Watchlist");
        ImageLoader.showToast(
                    activity.getApplicationContext(), message.toString());

    }

    @Override
    public void onComplete() {

    }
}
