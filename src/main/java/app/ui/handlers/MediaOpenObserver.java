/*
 * Opens the anime details screen for a Media emitted by an RxJava stream, using the context
 * reached through the owner's outer object.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import util.MessageHelper;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Opens the anime details screen for the Media delivered to c. A failure shows the error
 * message.
 */
public class MediaOpenObserver implements Observer {
    /**
     * Provides outer.context, which both the success path and the error path use.
     */
    public final ViewerFragment.AdController owner;
	public MediaOpenObserver(ViewerFragment.AdController ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // The emitted item must be a Media or the cast throws ClassCastException; it travels to
        // the details screen under the "movie" extra.
        Media episodeMedia = (Media) o;
        Intent intent = new Intent(owner.outer.context, AnimeDetailsActivity.class);
        intent.putExtra("movie", episodeMedia);
        owner.outer.context.startActivity(intent);
    }
    @Override
    public void onError(@NotNull Throwable e) {
        MessageHelper.showErrorMessage(owner.outer.context);
    }

    @Override
    public void onComplete() {

    }
}
