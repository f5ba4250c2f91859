package handlers;

import com.dordalia.data.local.entity.Media;

import app.ui.handlers.MediaRowAdapter;
import app.ui.handlers.ViewerFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Receives the media a latest-episode card was looked up by (its slug) and opens its details screen.
 */
public class LatestEpisodesObserver implements Observer<Media> {
    public final ViewerFragment.AdController holder;

    public LatestEpisodesObserver(ViewerFragment.AdController holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Media media) {
        MediaRowAdapter.openDetails(holder.outer.context, media);
    }

    @Override
    public void onError(Throwable e) {
        Timber.d("In onError()%s", e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
