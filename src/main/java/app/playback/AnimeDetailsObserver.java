/*
 * Opens the anime details screen for each item an RxJava stream emits. onNext casts the item to
 * Media and starts AnimeDetailsActivity from the owner's context, with the item under the "movie"
 * extra; completion, subscription and errors are ignored.
 */
package app.playback;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import org.jetbrains.annotations.NotNull;

import app.playback.AdEvents.AdEventDetails;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class AnimeDetailsObserver implements Observer {
    public final AdEventDetails owner;

    public AnimeDetailsObserver(AdEventDetails owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {

    }

    @Override
    public void onNext(@NotNull Object movie) {
        // An emission that is not a Media fails here with ClassCastException.
        Media media = ((Media) movie);
        Intent intent = new Intent(owner.events.context, AnimeDetailsActivity.class);
        intent.putExtra("movie", media);
        // The activity starts once per emission, so a stream that emits twice opens the screen
        // twice.
        owner.events.context.startActivity(intent);
    }

    @Override
    public void onError(@NotNull Throwable throwable) {

    }
}
