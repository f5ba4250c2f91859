/*
 * Turns each fetched Media into a launch of the screen class fixed at construction, with the media
 * under the "movie" extra; the movie, series and anime observers differ only in that class.
 */
package app.playback;

import android.content.Context;
import android.content.Intent;

import com.dordalia.data.local.entity.Media;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Opens a details screen for the title fetched from a watch-history card. Subscription, errors and
 * completion are ignored.
 */
public class HistoryDetailObserver implements Observer<Media> {

    public final AdEvents.AdEventDetails holder;
    public final Class<?> screen;

    public HistoryDetailObserver(AdEvents.AdEventDetails holder, Class<?> screen) {
        this.holder = holder;
        this.screen = screen;
    }

    @Override
    public void onNext(Media media) {
        // The context comes from the card's outer object, and each emitted item starts one more
        // screen.
        Context context = holder.outer.context;
        Intent intent = new Intent(context, screen);
        intent.putExtra("movie", media);
        context.startActivity(intent);
    }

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
