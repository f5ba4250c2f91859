package app.ui.handlers;

import android.widget.Toast;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import util.MessageHelper;
import watchlist.WatchlistResponse;

/**
 * Takes the server's reply to adding a featured card's title to the user's watchlist: a reply
 * confirms it in a toast, an error shows the error message.
 */
public class BookmarkObserver implements Observer<WatchlistResponse> {
    public final DetailScreen.FeaturedHolder host;

    public BookmarkObserver(DetailScreen.FeaturedHolder host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(@NotNull WatchlistResponse response) {
        Toast.makeText(host.screen.context, "Added To Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(@NotNull Throwable e) {
        MessageHelper.showError(host.screen.context);
    }

    @Override
    public void onComplete() {
    }
}
