package app.ads.callbacks;

import app.util.ImageLoader;
import watchlist.WatchlistResponse;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Shows a toast naming the added media. Errors pass silently, so a failed add shows nothing.
 */
public class WatchlistAddListener implements Observer
{
    public final MovieDetailsActivity activity;
    public final Media media;

    public WatchlistAddListener(MovieDetailsActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onError(@NotNull Throwable exception) {

    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object value) {
        WatchlistResponse response = (WatchlistResponse) value;
        String name = media.getTitle();
        StringBuilder message = android.support.v4.media.b_2.c("Added ");
        // The title goes between the prefix and " To Watchlist". A null title appends the text
        // null.
        message.append(name)
                .append(" To Watchlist");
        ImageLoader.showToast(
                    activity.getApplicationContext(), message.toString());

    }

    @Override
    public void onComplete() {

    }
}
