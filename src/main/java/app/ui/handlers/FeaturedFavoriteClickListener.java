/*
 * Handles a click on a featured item by fetching its media detail from the API, keyed by the
 * featured id and the API key from settings. The request runs on an IO thread and delivers on the
 * main thread. Mode 0 passes the result to MediaLoadObserver, and every other mode passes it, with
 * the featured item, to WatchlistSubscriber.
 */
package app.ui.handlers;

import android.view.View;

import com.dordalia.data.model.featureds.Featured;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


public final class FeaturedFavoriteClickListener implements View.OnClickListener {

    /**
     * 0 selects the media-load path; any other value, for example 1, selects the watchlist path.
     */
    public final int mode;

    public final DetailScreen.FeaturedHolder holder;
    public final Featured featured;

    public FeaturedFavoriteClickListener(DetailScreen.FeaturedHolder holder,
                                         Featured featured, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.featured = featured;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                DetailScreen.FeaturedHolder featuredHolder = holder;
                Featured selected = featured;
                // The featured id is sent as text, so an id of 42 is requested as "42"; cache()
                // replays the single response to any further subscriber.
                featuredHolder.screen.repository.api
                        .getMediaDetail(
                                String.valueOf(selected.getFeaturedId()),
                                featuredHolder.screen.settingsProvider
                                        .getSettings().apiKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .cache()
                        .subscribe(new MediaLoadObserver(featuredHolder));
                break;
            default:
                DetailScreen.FeaturedHolder otherHolder = holder;
                Featured otherFeatured = featured;
                // Same request as mode 0; only the observer differs.
                otherHolder
                        .screen
                        .repository
                        .api
                        .getMediaDetail(
                                String.valueOf(otherFeatured.getFeaturedId()),
                                otherHolder
                                        .screen
                                        .settingsProvider
                                        .getSettings().apiKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .cache()
                        .subscribe(new WatchlistSubscriber(otherHolder, otherFeatured));
                break;
        }
    }
}
