/*
 * Observes the add-to-favorites request made from the anime details screen. On a result it shows a
 * short toast and logs the add. Subscription, errors and completion do nothing, so a failed
 * request shows no message.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dordalia.ui.animes.AnimeDetailsActivity;

import org.jetbrains.annotations.NotNull;

import watchlist.WatchlistResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class WatchlistObserver implements Observer {

    public final AnimeDetailsActivity activity;

    public WatchlistObserver(AnimeDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(@NotNull Object response) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // WatchlistResponse.
        WatchlistResponse WatchlistResponse = (WatchlistResponse) response;
        // The toast text is fixed and does not come from string resources, unlike the messages in
        // the details screen.
        Toast.makeText(activity, "Added To Watchlist", Toast.LENGTH_SHORT).show();
        Timber.d("Added To Watchlist");
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }

}
