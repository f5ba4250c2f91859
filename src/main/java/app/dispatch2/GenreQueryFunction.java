package app.dispatch2;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.util.Function;
import androidx.paging.LivePagedListBuilder;

import com.dordalia.ui.viewmodels.StreamingGenresViewModel;

import factories.ContentDataSourceFactory;

/**
 * Maps the name of a backend list (the view model's type, e.g. "seriesEpisodesAll") to a new
 * paged list of it, built with the view model's config.
 */
public final class GenreQueryFunction implements Function<Object, Object> {

    public final StreamingGenresViewModel viewModel;

    public GenreQueryFunction(StreamingGenresViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object value) {
        // A non-String value throws ClassCastException.
        String type = (String) value;
        ContentDataSourceFactory factory = new ContentDataSourceFactory(type, viewModel.repository.apiService);
        return new LivePagedListBuilder<>(factory, viewModel.config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
    }
}
