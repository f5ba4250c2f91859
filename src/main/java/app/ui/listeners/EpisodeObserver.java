package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.dordalia.ui.animes.AnimeDetailsActivity;

/**
 * The anime details observer under the name CallbackDispatcher uses; every value goes to
 * {@link AnimeDetailsObserver} of the same activity and kind.
 */
public final class EpisodeObserver implements Observer {
    public final AnimeDetailsObserver observer;

    public EpisodeObserver(AnimeDetailsActivity activity, int kind) {
        this.observer = new AnimeDetailsObserver(activity, kind);
    }

    @Override
    public void onChanged(Object value) {
        observer.onChanged(value);
    }
}
