package app.ui.handlers;

import com.dordalia.data.local.entity.Media;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Receives the details of a featured card's title and opens the details screen of its type.
 */
public class FeaturedObserver implements Observer<Media> {
    public final DetailScreen.FeaturedHolder holder;

    public FeaturedObserver(DetailScreen.FeaturedHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Media media) {
        DetailScreen.FeaturedHolder.openDetails(holder, media, media.getType());
    }

    @Override
    public void onError(Throwable e) {
        Timber.d("In onError()%s", e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
