/*
 * RxJava observer that opens the movie details screen for each emitted Media. Subscription, error
 * and completion events are ignored, so a failed source opens nothing and shows no message.
 */
package app.playback;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class MovieDetailsOpener implements Observer {
    public final AdEvents.AdEventDetails owner;

    public MovieDetailsOpener(AdEvents.AdEventDetails owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
    }

    @Override
    public void onNext(@NotNull Object value) {
        // Assumes the source emits Media; any other value type throws ClassCastException here, and
        // the extra below is stored under the key movie.
        Media media = (Media) value;
        Intent intent = new Intent(this.owner.adEvents.context, MovieDetailsActivity.class);
        intent.putExtra("movie", media);
        this.owner.adEvents.context.startActivity(intent);
    }

    @Override
    public void onError(@NotNull Throwable error) {
    }

    @Override
    public void onComplete() {
    }
}
