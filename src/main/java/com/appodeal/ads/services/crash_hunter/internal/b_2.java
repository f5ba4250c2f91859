package com.appodeal.ads.services.crash_hunter.internal;

import com.dordalia.ui.viewmodels.PlayerViewModel;

import ads.EpisodeListAdapter;
import io.reactivex.functions.Action;
import ui.ItemConsumer;

/**
 * Logs a load error of the player's view model, or saves an episode row's history entry (an app
 * helper, not the ad library).
 */
public final class b_2 implements ItemConsumer, Action {
    public final int kind;
    public final PlayerViewModel viewModel;
    public final EpisodeListAdapter.EpisodeViewHolder holder;

    public b_2(PlayerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.holder = null;
    }

    public b_2(EpisodeListAdapter.EpisodeViewHolder holder, int kind) {
        this.kind = kind;
        this.viewModel = null;
        this.holder = holder;
    }

    /** Saves the history entry the episode row built before starting playback. */
    @Override
    public void run() {
        holder.adapter.repository.historyDao.insert(holder.adapter.history);
    }

    @Override
    public void accept(Object error) {
        PlayerViewModel.handleError(viewModel, (Throwable) error);
    }
}
