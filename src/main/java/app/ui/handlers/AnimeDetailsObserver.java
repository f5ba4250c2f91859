/*
 * Receives a fetched anime detail and opens AnimeDetailsActivity for it from the holder's screen
 * context, passing the item as the "movie" extra; subscription, error and completion events do
 * nothing.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;


public class AnimeDetailsObserver implements Observer
{
    public final DetailScreen.FeaturedHolder holder;
    public AnimeDetailsObserver(DetailScreen.FeaturedHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        // Each emitted value must be a Media; anything else throws ClassCastException.
        Media media = (Media) o;
        holder
                .screen.context
                .startActivity(
                        new Intent(
                                holder
                                        .screen
                                        .context,
                                AnimeDetailsActivity.class)
                                .putExtra("movie", media));
    }

    /**
     * A failed request is dropped, so nothing opens and no message is shown.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {

    }
}
