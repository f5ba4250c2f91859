package app.actions;

import com.dordalia.data.local.entity.Series;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;

import io.reactivex.functions.Action;

/**
 * The series details screen's watchlist add, run once on a scheduler: it stores the series the
 * way SerieDetailViewModel.addToWatchlist does. Its callers pass kind 3.
 */
public final class ViewModelAction implements Action {
    public final SerieDetailViewModel viewModel;
    public final Series series;
    public final int kind;

    public ViewModelAction(SerieDetailViewModel viewModel, Series series, int kind) {
        this.viewModel = viewModel;
        this.series = series;
        this.kind = kind;
    }

    @Override
    public void run() {
        viewModel.repository.mediaDao.insertSeries(series);
    }
}
