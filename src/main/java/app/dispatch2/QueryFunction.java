package app.dispatch2;

import androidx.lifecycle.t0_2;

import animesource.AnimeSourceFactory;

import async.DispatchingExecutor;
import async.ExecutorDispatcher;
import async.GlobalTaskScope;

import com.dordalia.ui.viewmodels.AnimeViewModel;
import com.dordalia.ui.viewmodels.GenresViewModel;

import executors.TaskExecutors;

import genresource.GenreSourceFactory;

import java.util.concurrent.Executor;

import paging.DispatchedSourceFactory;
import paging.LiveMediaList;
import paging.MediaList;
import paging.PageSource;
import paging.SourceFactoryAdapter;

import settings.SettingsProvider;

import transform.ValueMapper;

/**
 * Maps a query string to a new paged media list, built from the view model that kind selects.
 */
public final class QueryFunction implements ValueMapper {

    // Selects which view model and source factory this mapper builds the paged list from.
    public final int kind;

    public final Object viewModel;

    /**
     * The view model's runtime type must match kind: AnimeViewModel for 0, GenresViewModel for any
     * other value. A mismatch makes apply throw ClassCastException.
     */
    public QueryFunction(t0_2 viewModel2, int i) {
        this.kind = i;
        this.viewModel = viewModel2;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                {
                    AnimeViewModel animeViewModel = (AnimeViewModel) this.viewModel;
                    // A key that is not a String throws ClassCastException here.
                    String str = (String) obj;
                    SettingsProvider settingsProvider = animeViewModel.repository.animeSettingsProvider;
                    // Each call builds a fresh factory, so every new key gets its own source
                    // rather than reusing the previous one.
                    AnimeSourceFactory factory = new AnimeSourceFactory(str, settingsProvider);
                    MediaList.PageConfig config = animeViewModel.pagingConfig;
                    GlobalTaskScope scope = GlobalTaskScope.INSTANCE;
                    Executor fetchExecutor = TaskExecutors.fetchExecutor;
                    if (fetchExecutor instanceof DispatchingExecutor) {
                        DispatchingExecutor dispatchingExecutor = (DispatchingExecutor) fetchExecutor;
                    }
                    // The adapter, the source factory and the list all share one fetch dispatcher
                    // over TaskExecutors.fetchExecutor.
                    ExecutorDispatcher fetchDispatcher = new ExecutorDispatcher(fetchExecutor);
                    SourceFactoryAdapter adapter = new SourceFactoryAdapter(fetchDispatcher, (PageSource.Factory) factory);
                    DispatchedSourceFactory sourceFactory = new DispatchedSourceFactory<>(fetchDispatcher, adapter);
                    Executor notifyExecutor = TaskExecutors.notifyExecutor;
                    if (notifyExecutor instanceof DispatchingExecutor) {
                        DispatchingExecutor dispatchingExecutor = (DispatchingExecutor) notifyExecutor;
                    }
                    // The notify and fetch dispatchers have the same type. The compiler would not
                    // catch them being swapped in the constructor below, so keep their order.
                    ExecutorDispatcher notifyDispatcher = new ExecutorDispatcher(notifyExecutor);
                    return new LiveMediaList<>(scope, null, config, sourceFactory, notifyDispatcher, fetchDispatcher);
                }
            // Every kind except 0 comes here and uses the genres repository's settings with
            // GenreSourceFactory.
            default:
                {
                    GenresViewModel genresViewModel = (GenresViewModel) this.viewModel;
                    String str2 = (String) obj;
                    SettingsProvider settingsProvider2 = genresViewModel.repository.settingsProvider;
                    GenreSourceFactory factory = new GenreSourceFactory(str2, settingsProvider2);
                    MediaList.PageConfig config = genresViewModel.pagingConfig;
                    GlobalTaskScope scope = GlobalTaskScope.INSTANCE;
                    Executor fetchExecutor = TaskExecutors.fetchExecutor;
                    if (fetchExecutor instanceof DispatchingExecutor) {
                        DispatchingExecutor dispatchingExecutor = (DispatchingExecutor) fetchExecutor;
                    }
                    ExecutorDispatcher fetchDispatcher = new ExecutorDispatcher(fetchExecutor);
                    SourceFactoryAdapter adapter = new SourceFactoryAdapter(fetchDispatcher, (PageSource.Factory) factory);
                    DispatchedSourceFactory sourceFactory = new DispatchedSourceFactory<>(fetchDispatcher, adapter);
                    Executor notifyExecutor = TaskExecutors.notifyExecutor;
                    if (notifyExecutor instanceof DispatchingExecutor) {
                        DispatchingExecutor dispatchingExecutor = (DispatchingExecutor) notifyExecutor;
                    }
                    ExecutorDispatcher notifyDispatcher = new ExecutorDispatcher(notifyExecutor);
                    return new LiveMediaList<>(scope, null, config, sourceFactory, notifyDispatcher, fetchDispatcher);
                }
        }
    }
}
