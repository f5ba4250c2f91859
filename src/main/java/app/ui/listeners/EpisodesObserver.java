package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.dordalia.ui.animes.AnimeDetailsActivity;

/**
 * Observes the anime's episodes response; kind 0 goes to {@link MultiObserver} kind 0, which lists
 * the episodes on the details screen.
 */
public final class EpisodesObserver implements Observer {
    public final MultiObserver observer;

    public EpisodesObserver(AnimeDetailsActivity activity, int kind) {
        this.observer = new MultiObserver(activity, kind);
    }

    @Override
    public void onChanged(Object value) {
        observer.onChanged(value);
    }
}
