package adapters;

import com.dordalia.data.local.entity.Animes;
import com.dordalia.ui.viewmodels.AnimeViewModel;

import app.ui.watchlist.WatchHistoryAdapter;

import io.reactivex.functions.Action;

/**
 * Removes an anime from the local watchlist (kind 4, the anime screen's remove button; kind 3, the
 * saved animes list's remove dialog); run off the main thread.
 */
public final class AnimeWatchlistRemoveTask implements Action {
    public final AnimeViewModel viewModel;
    public final WatchHistoryAdapter.HistoryViewHolder holder;
    public final Animes anime;
    public final int kind;

    public AnimeWatchlistRemoveTask(AnimeViewModel viewModel, Animes anime, int kind) {
        this.viewModel = viewModel;
        this.holder = null;
        this.anime = anime;
        this.kind = kind;
    }

    public AnimeWatchlistRemoveTask(WatchHistoryAdapter.HistoryViewHolder holder, Animes anime, int kind) {
        this.viewModel = null;
        this.holder = holder;
        this.anime = anime;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            holder.parent.repository.animesDao.delete(anime);
        } else {
            viewModel.mediaRepository.animesDao.delete(anime);
        }
    }
}
