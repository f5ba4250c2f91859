/*
 * Finishes a featured card's fetch. Each emitted Media starts a new MovieDetailsActivity from the
 * row's context, carrying that Media as the movie extra.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Opens the movie details screen for the title fetched from a featured card. Subscription, errors
 * and completion are ignored.
 */
public class FeaturedDetailObserver implements Observer<Media> {

    public final DetailScreen.FeaturedHolder holder;

    public FeaturedDetailObserver(DetailScreen.FeaturedHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNext(Media media) {
        Context context = holder.outer.context;
        Intent intent = new Intent(context, MovieDetailsActivity.class);
        intent.putExtra("movie", media);
        context.startActivity(intent);
    }

    /**
     * Nothing is logged or shown, so a failed fetch leaves the user on the card with no feedback.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
