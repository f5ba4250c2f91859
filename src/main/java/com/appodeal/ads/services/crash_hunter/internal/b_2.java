package com.appodeal.ads.services.crash_hunter.internal;

import com.dordalia.ui.viewmodels.PlayerViewModel;

import ui.ItemConsumer;

/**
 * Logs a load error of the player's view model (an app helper, not the ad library).
 */
public final class b_2 implements ItemConsumer {
    public final int kind;
    public final PlayerViewModel viewModel;

    public b_2(PlayerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object error) {
        PlayerViewModel.handleError(viewModel, (Throwable) error);
    }
}
