package app.callbacks;

import com.dordalia.ui.viewmodels.NetworksViewModel;

import io.reactivex.functions.Consumer;

/** Hands a failed networks request's error to the networks view model's error logger. */
public final class NetworkErrorConsumer implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public NetworkErrorConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        NetworksViewModel.logError((NetworksViewModel) target, error);
    }
}
