/*
 * Maps a query string to LiveData of paged lists, using kind to choose between an AnimeViewModel
 * with AnimeSourceFactory and a GenresViewModel with GenreSourceFactory. Each call builds a fresh
 * factory from the string and the view model's repository settings provider, then pages it with
 * that view model's pagingConfig on the IO executor.
 */
package app.dispatch2;


import animesource.AnimeSourceFactory;


import com.dordalia.ui.viewmodels.AnimeViewModel;
import com.dordalia.ui.viewmodels.GenresViewModel;


import genresource.GenreSourceFactory;

import java.util.concurrent.Executor;


import settings.SettingsProvider;

import transform.ValueMapper;
import androidx.lifecycle.ViewModel;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.DataSource;

public final class QueryFunction implements ValueMapper {

    // Selects which view model and source factory this mapper builds the paged list from.
    public final int kind;

    /**
     * Held as Object and cast in apply, so it must be an AnimeViewModel when kind is 0 and a
     * GenresViewModel for every other kind, or apply throws ClassCastException.
     */
    public final Object viewModel;

    public QueryFunction(ViewModel viewModel2, int i) {
        this.kind = i;
        this.viewModel = viewModel2;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                {
                    AnimeViewModel animeViewModel = (AnimeViewModel) this.viewModel;
                    String str = (String) obj;
                    SettingsProvider settingsProvider = animeViewModel.repository.settingsProvider;
                    AnimeSourceFactory factory = new AnimeSourceFactory(str, settingsProvider);
                    PagedList.Config config = animeViewModel.pagingConfig;
                    // Loads for the returned LiveData run on the shared IO executor, so page
                    // requests stay off the main thread.
                    return new LivePagedListBuilder<>((DataSource.Factory) factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
                }
            default:
                {
                    // Any kind other than 0, negative values included, takes this branch.
                    GenresViewModel genresViewModel = (GenresViewModel) this.viewModel;
                    String str2 = (String) obj;
                    SettingsProvider settingsProvider2 = genresViewModel.repository.settingsProvider;
                    GenreSourceFactory factory = new GenreSourceFactory(str2, settingsProvider2);
                    PagedList.Config config = genresViewModel.pagingConfig;
                    return new LivePagedListBuilder<>((DataSource.Factory) factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
                }
        }
    }
}
