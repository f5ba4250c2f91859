/*
 * Forwards each throwable it receives to AnimeViewModel.logError for the held view model; accept
 * never reads the stored kind.
 */
package app.dispatch2;

import com.dordalia.ui.viewmodels.AnimeViewModel;

import io.reactivex.functions.Consumer;

public final class AnimeErrorConsumer implements Consumer<Object> {
    public final int kind;
    public final AnimeViewModel viewModel;

    public AnimeErrorConsumer (AnimeViewModel animeViewModel, int i) {
        this.kind = i;
        this.viewModel = animeViewModel;
    }
    @Override
    public final void accept(Object obj) {
              AnimeViewModel.logError(this.viewModel, (Throwable) obj);
    }
}
