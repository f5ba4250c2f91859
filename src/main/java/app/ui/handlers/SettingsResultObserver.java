/*
 * Acts as an RxJava observer that turns each Media emitted by a title lookup into a launch of the
 * movie details screen. It uses the context of the latest-episodes row that owns it.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Opens the details screen for the title looked up from a latest-episodes row. Subscription,
 * errors and completion are ignored.
 */
public class SettingsResultObserver implements Observer<Media> {

    /**
     * Gives access to the row's adapter, whose context builds the intent and starts the activity.
     */
    public final EpisodeRowAdapter.SettingsDialogHolder owner;

    public SettingsResultObserver(EpisodeRowAdapter.SettingsDialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(@NotNull Media media) {
        // Each emission starts a separate details screen, so a stream that emits twice opens two
        // screens.
        Intent intent = new Intent(owner.outer.context, MovieDetailsActivity.class);
        intent.putExtra("movie", media);
        owner.outer.context.startActivity(intent);
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
