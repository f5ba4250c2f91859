/*
 * Opens the streaming details screen, using the holder's screen context, for each media item the
 * observed source emits. Each emission starts another activity. Subscription, errors and
 * completion are ignored, so a failed lookup opens nothing.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;


public class StreamingOpenObserver implements Observer {
    public final DetailScreen.FeaturedHolder holder;

    public StreamingOpenObserver(DetailScreen.FeaturedHolder featuredHolder) {
        this.holder = featuredHolder;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(@NotNull Object response) {
        // Each emitted item must be a Media, or the cast fails in onNext.
        Media m = (Media) response;
        Intent intent = new Intent(this.holder.screen.context, StreamingetailsActivity.class);
        intent.putExtra("movie", m);
        this.holder.screen.context.startActivity(intent);
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
