package app.ui.handlers;

import com.dordalia.data.local.entity.Media;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Takes the full title looked up for a featured card and opens the details screen of its type, as a
 * tap on the card does.
 */
public class FeaturedMediaObserver implements Observer<Media> {
    public final DetailScreen.FeaturedHolder host;

    public FeaturedMediaObserver(DetailScreen.FeaturedHolder host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(@NotNull Media media) {
        DetailScreen.FeaturedHolder.openDetails(host, media, media.getType());
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Timber.d("In onError()%s", e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
