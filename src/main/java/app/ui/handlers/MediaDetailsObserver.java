/*
 * Turns an RxJava stream of media items into navigation by starting an activity from the ad
 * controller's outer context. Each emission starts its own activity.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import util.MessageHelper;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Opens the series details screen for each emitted media item. An error shows the error message;
 * subscription and completion are ignored.
 */
public class MediaDetailsObserver implements Observer {

    public final ViewerFragment.AdController owner;

    public MediaDetailsObserver(ViewerFragment.AdController owner) {

        this.owner = owner;

    }

    @Override
    public void onNext(@NotNull Object o) {

        // The cast requires each emitted item to be a Media; any other type throws
        // ClassCastException.
        Media movie = (Media) o;

        Intent detailsIntent = new Intent(owner.outer.context, SerieDetailsActivity.class);
        detailsIntent.putExtra("movie", movie);
        owner.outer.context.startActivity(detailsIntent);

    }

    @Override
    public void onError(@NotNull Throwable e) {
        MessageHelper.showErrorMessage(owner.outer.context);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

}
