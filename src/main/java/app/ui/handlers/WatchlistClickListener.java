/*
 * Handles taps on a featured item's buttons. Mode 0 fetches the anime detail by featured id on an
 * IO thread and opens it through AnimeDetailsObserver on the main thread. Other modes toggle the
 * item in the watchlist. The toggle goes to the server when online watchlist is enabled in
 * settings and an access token exists, and to local storage otherwise. Either way the favorite
 * icon is switched, and the local path also shows a toast.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.model.featureds.Featured;

import app.repository.CastViewHelper;
import app.ui.listeners.MultiListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import timber.log.Timber;

public final class WatchlistClickListener implements View.OnClickListener {

    /**
     * 0 opens the anime detail; any other value toggles the watchlist.
     */
    public final int mode;

    public final DetailScreen.FeaturedHolder holder;

    public final Featured       featured;


    public WatchlistClickListener(DetailScreen.FeaturedHolder holder,
                                  Featured        featured, int mode) {
        this.mode             = mode;
        this.holder         = holder;
        this.featured = featured;
    }

    @Override
    public void onClick(View v) {
        // Every click starts a new request or write; nothing blocks repeated taps while one is
        // still running.
        switch (mode) {
            case 0:
                DetailScreen.FeaturedHolder featuredHolder = holder;
                Featured       animeFeatured = featured;
                // The id is sent in its text form; a failed request is dropped by
                // AnimeDetailsObserver.
                featuredHolder.screen.featuredApi
                        .getAnimeDetail(String.valueOf(animeFeatured.getFeaturedId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .cache()
                        .subscribe(new AnimeDetailsObserver(featuredHolder));
                break;
            default:
                DetailScreen.FeaturedHolder holder1 = holder;
                Featured       selected  = featured;
                // Signed-in users with online watchlist enabled go through the server, others use local storage
                if (holder1.screen.settingsProvider.getSettings().getOnlineWatchlist() == 1 &&
                        holder1.screen.accountProvider.getAuth().getAccessToken() != null) {
                    // In the server path, inWatchlist true means remove and false means add. The
                    // icon changes at once, without waiting for the request result.
                    if (holder1.screen.inWatchlist) {
                        // The removal result goes to a WatchlistRemoveObserver wrapping a
                        // WatchlistSubscriber for this holder and item; inWatchlist is not changed
                        // in this method.
                        CastViewHelper castHelper = holder1.screen.castViewHelper;
                        String id = String.valueOf(selected.getFeaturedId());
                        castHelper.api.removeFromWatchlist(id).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).cache()
                                .subscribe(new WatchlistRemoveObserver(new WatchlistSubscriber(holder1, selected)));
                        holder1.views.favoriteIcon.setImageResource(R.drawable.add_from_queue);
                    } else {
                        Timber.d("Added To Watchlist");
                        CastViewHelper castHelper = holder1.screen.castViewHelper;
                        String id = String.valueOf(selected.getFeaturedId());
                        // Same as removal, but through addToWatchlist and a WatchlistAddObserver.
                        castHelper.api.addToWatchlist(id).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).cache()
                                .subscribe(new WatchlistAddObserver(new WatchlistSubscriber(holder1, selected)));
                        holder1.views.favoriteIcon.setImageResource(R.drawable.ic_in_favorite);
                    }
                } else {
                    // screen.series is set before the saved check, from the featured id used
                    // twice, the poster path and the title.
                    holder1.screen.series =
                            new Series(String.valueOf(selected.getFeaturedId()),
                                    String.valueOf(selected.getFeaturedId()),
                                    selected.getPosterPath(),
                                    selected.getTitle()
                            );
                    // The id is parsed back to an int, so featured id 42 becomes "42" and then 42;
                    // text that is not an integer would throw NumberFormatException.
                    if (holder1.screen.repository.isSeriesSaved(
                            Integer.parseInt(String.valueOf(selected.getFeaturedId())))) {
                        Timber.d("Removed From Watchlist");
                        // Removal runs DeferredTask with 0 as a Completable action on an IO
                        // thread; its subscription is added to the screen's subscriptions, with no
                        // result handling attached.
                        holder1.screen.subscriptions.add(
                                new CompletableFromAction(
                                        new DeferredTask(holder1,
                                                0))
                                        .subscribeOn(Schedulers.io())
                                        .subscribe());
                        // The icon and toast change at once, before the background removal has
                        // run.
                        holder1.views.favoriteIcon.setImageResource(R.drawable.add_from_queue);
                        Toast.makeText(holder1.screen.context,
                                "Removed From Watchlist", Toast.LENGTH_SHORT).show();
                    } else {
                        Timber.d("Added To Watchlist");
                        // Adding runs MultiListener with 5 the same way, on an IO thread and
                        // tracked in subscriptions.
                        holder1.screen.subscriptions.add(
                                new CompletableFromAction(
                                        new MultiListener(holder1,
                                                5))
                                        .subscribeOn(Schedulers.io())
                                        .subscribe());
                        // As with removal, the icon and toast do not wait for the write.
                        holder1.views.favoriteIcon.setImageResource(R.drawable.ic_in_favorite);
                        Toast.makeText(holder1.screen.context,
                                "Added To Watchlist", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
