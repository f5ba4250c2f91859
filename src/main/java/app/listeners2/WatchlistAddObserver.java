/*
 * Confirms a successful watchlist add with a toast and a debug log entry for each emitted
 * response. Subscription, errors and completion do nothing, so a failed add gives no feedback.
 */
package app.listeners2;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import watchlist.WatchlistResponse;
import app.util.ImageLoader;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import timber.log.Timber;

public class WatchlistAddObserver implements Observer<WatchlistResponse> {
    public final SerieDetailsActivity activity;

    public WatchlistAddObserver(SerieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(@NotNull WatchlistResponse watchlistResponse) {
        ImageLoader.showToast(activity.getApplicationContext(), "Added To Watchlist");
        // The empty Object array means the message is logged with no format arguments.
        Timber.d("Added To Watchlist", new Object[0]);
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) { }

    @Override
    public void onError(@NotNull Throwable throwable) { }

    @Override
    public void onComplete() { }
}
