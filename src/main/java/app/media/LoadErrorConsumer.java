package app.media;

import com.dordalia.ui.viewmodels.HomeViewModel;

import io.reactivex.functions.Consumer;

/** Hands a failed home request's error to the home view model's error logger. */
public final class LoadErrorConsumer implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public LoadErrorConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        HomeViewModel.logError((HomeViewModel) target, error);
    }
}
