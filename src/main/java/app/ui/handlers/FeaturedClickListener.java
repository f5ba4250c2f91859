/*
 * Handles a click on a featured item by fetching its data off the main thread and passing the
 * result to a player-side observer. Kind 0 fetches the featured entry and hands it to
 * PlayerAdsHelper. Any other kind fetches a trailer and hands it to TrailerPlayObserver. The
 * services and the observers both come from the owner holder's screen.
 */
package app.ui.handlers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.view.View;

import com.dordalia.data.model.featureds.Featured;


public final class FeaturedClickListener implements View.OnClickListener {
    public final int kind;
    public final DetailScreen.FeaturedHolder owner;
    public final Featured featured;

    public FeaturedClickListener(DetailScreen.FeaturedHolder owner, Featured featured, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.featured = featured;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so every other kind value, including negative ones, takes
        // the trailer path.
        switch (kind) {
            case 0:
                var ourOwner = this.owner;
                var ourFeatured = this.featured;
                // The numeric featured id is sent as a string. The request runs on the io
                // scheduler and its result is delivered on the Android main thread, so the
                // observer can touch views. cache() would replay the result to later subscribers,
                // but here there is only the one.
                ourOwner.screen.featuredService.fetchFeatured(
                        String.valueOf(ourFeatured.getFeaturedId())).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        cache().
                        subscribe(new PlayerAdsHelper(ourOwner));
                return;
            default:
                var playTrailerOwner = this.owner;
                var playTrailerFeatured = this.featured;
                // Same threading as the featured fetch, using the same featured id but the trailer
                // service.
                playTrailerOwner.
                        screen.trailerService.fetchTrailer(String.valueOf(playTrailerFeatured.getFeaturedId())).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        cache().subscribe(new TrailerPlayObserver(playTrailerOwner));

        }


    }
}
