/*
 * Confirms a watchlist removal on the movie details screen by showing the remove_watch_list string
 * as a toast when the request emits a response.
 */
package app.ads.callbacks;

import app.util.ImageLoader;
import watchlist.WatchlistResponse;

import com.dordalia.R;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class WatchlistRemoveListener implements Observer
{
    public final MovieDetailsActivity activity;

    public WatchlistRemoveListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty, so a failed removal shows nothing to the user.
     */
    @Override
    public void onError(@NotNull Throwable exception) {

    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object value) {
        // The response is cast but its contents are not read; any emission shows the same message.
        WatchlistResponse response = (WatchlistResponse) value;
        String watch = activity.getString(R.string.remove_watch_list);
        ImageLoader.showToast(activity.getApplicationContext(), watch);
    }

    @Override
    public void onComplete() {

    }
}
