package app.ui.listeners;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * The error end of a view model's request (the details screens' episode and report requests): the
 * view model's live data keeps its last value and the error is logged.
 */
public final class ViewModelErrorHandler implements Consumer<Throwable> {
    public final Object viewModel;
    public final int kind;

    public ViewModelErrorHandler(Object viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Timber.d("In onError()%s", error.getMessage());
    }
}
