/*
 * Turns a query string into LiveData of paged lists for a GenresViewModel; each apply call builds
 * a fresh GenrePageSourceFactory from the string and the repository's settings provider, and pages
 * it with the view model's pagingConfig.
 */
package app.dispatch2;


import com.dordalia.ui.viewmodels.GenresViewModel;


import genresource.GenrePageSourceFactory;

import java.util.concurrent.Executor;


import settings.SettingsProvider;

import transform.ValueMapper;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.DataSource;

public final class GenresQueryFunction implements ValueMapper {

    public final GenresViewModel viewModel;

    public GenresQueryFunction (GenresViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final Object apply(Object value) {
        GenresViewModel genresViewModel = this.viewModel;
        String str = (String) value;
        SettingsProvider settingsProvider = genresViewModel.repository.settingsProvider;
        GenrePageSourceFactory factory = new GenrePageSourceFactory(str, settingsProvider);
        PagedList.Config config = genresViewModel.pagingConfig;
        // The shared IO executor keeps page loads off the calling thread; each call returns a new
        // LiveData, so observers of an earlier one stay bound to the earlier query.
        return new LivePagedListBuilder<>((DataSource.Factory) factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
    }
}
