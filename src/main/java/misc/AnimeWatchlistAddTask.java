package misc;

import com.dordalia.data.local.entity.Animes;
import com.dordalia.ui.viewmodels.AnimeViewModel;

import io.reactivex.functions.Action;

/**
 * Saves an anime to the local watchlist (kind 4, the anime screen's add button); run off the main
 * thread.
 */
public final class AnimeWatchlistAddTask implements Action {
    public final AnimeViewModel viewModel;
    public final Animes anime;
    public final int kind;

    public AnimeWatchlistAddTask(AnimeViewModel viewModel, Animes anime, int kind) {
        this.viewModel = viewModel;
        this.anime = anime;
        this.kind = kind;
    }

    @Override
    public void run() {
        viewModel.mediaRepository.animesDao.write(anime);
    }
}
