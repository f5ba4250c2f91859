/*
 * An Rx error consumer that routes each Throwable by kind. Kind 10 goes to
 * LoginViewModel.handleError with owner, kind 15 goes to StreamingDetailViewModel.handleError with
 * owner, and any other kind goes to PlayerViewModel.handleError with viewModel. The login and
 * streaming constructors chain to the player constructor with a null player view model, then set
 * owner.
 */
package app.errors;

import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;

import io.reactivex.functions.Consumer;

/**
 * Logs a load error of the player's, login or streaming view model (by kind).
 */
public final class ViewModelErrorConsumer implements Consumer<Object> {
    public final int kind;
    public final PlayerViewModel viewModel;

    public ViewModelErrorConsumer(PlayerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /** The view model whose error logger kind 10 (LoginViewModel) or 15 (StreamingDetailViewModel) calls. */
    public Object owner;

    public ViewModelErrorConsumer(StreamingDetailViewModel viewModel, int kind) {
        this((PlayerViewModel) null, kind);
        this.owner = viewModel;
    }

    public ViewModelErrorConsumer(LoginViewModel viewModel, int kind) {
        this((PlayerViewModel) null, kind);
        this.owner = viewModel;
    }

    @Override
    public void accept(Object error) {
        // Kind alone picks the handler, so a login or streaming consumer built with a kind other
        // than 10 or 15 falls to the default branch and passes its null viewModel on.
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
