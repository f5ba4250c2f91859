/*
 * An Rx consumer for error slots: it casts each item to Throwable and passes it, with the view
 * model fixed at construction, to PlayerViewModel.handleError.
 */
package app.errors;

import com.dordalia.ui.viewmodels.PlayerViewModel;

import io.reactivex.functions.Consumer;

/**
 * Logs a load error of the player's view model.
 */
public final class MediaErrorConsumer implements Consumer<Object> {
    public final int kind;
    public final PlayerViewModel viewModel;

    public MediaErrorConsumer(PlayerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object error) {
        PlayerViewModel.handleError(viewModel, (Throwable) error);
    }
}
