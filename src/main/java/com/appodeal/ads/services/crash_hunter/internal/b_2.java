package com.appodeal.ads.services.crash_hunter.internal;

import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;

import ads.EpisodeListAdapter;
import io.reactivex.functions.Action;
import ui.ItemConsumer;

/**
 * Logs a load error of the player's, login or streaming view model (by kind), or saves an episode row's history entry (an app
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

    /** The view model whose error logger kind 10 (LoginViewModel) or 15 (StreamingDetailViewModel) calls. */
    public Object owner;

    public b_2(StreamingDetailViewModel viewModel, int kind) {
        this((PlayerViewModel) null, kind);
        this.owner = viewModel;
    }

    public b_2(LoginViewModel viewModel, int kind) {
        this((PlayerViewModel) null, kind);
        this.owner = viewModel;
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
        switch (kind) {
            case 10:
                LoginViewModel.handleError((LoginViewModel) owner, (Throwable) error);
                return;
            case 15:
                StreamingDetailViewModel.handleError((StreamingDetailViewModel) owner, (Throwable) error);
                return;
            default:
                PlayerViewModel.handleError(viewModel, (Throwable) error);
        }
    }
}
