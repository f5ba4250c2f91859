package app.dispatch2;

import async.DispatchingExecutor;
import async.ExecutorDispatcher;
import async.GlobalTaskScope;

import com.dordalia.ui.viewmodels.GenresViewModel;

import executors.TaskExecutors;

import genresource.GenrePageSourceFactory;

import java.util.concurrent.Executor;

import paging.DispatchedSourceFactory;
import paging.LiveMediaList;
import paging.MediaList;
import paging.PageSource;
import paging.SourceFactoryAdapter;

import settings.SettingsProvider;

import transform.ValueMapper;

/**
 * Maps a genre query string to a new paged list, using GenrePageSourceFactory and the view model's
 * pagingConfig. There is no kind, so it always works against this one view model.
 */
public final class GenresQueryFunction implements ValueMapper {

    public final GenresViewModel viewModel;

    public GenresQueryFunction (GenresViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final Object apply(Object value) {
        GenresViewModel genresViewModel = this.viewModel;
        // A non-String value throws ClassCastException.
        String str = (String) value;
        SettingsProvider settingsProvider = genresViewModel.repository.settingsProvider;
        GenrePageSourceFactory factory = new GenrePageSourceFactory(str, settingsProvider);
        MediaList.PageConfig config = genresViewModel.pagingConfig;
        GlobalTaskScope scope = GlobalTaskScope.INSTANCE;
        Executor fetchExecutor = TaskExecutors.fetchExecutor;
        if (fetchExecutor instanceof DispatchingExecutor) {
            DispatchingExecutor dispatchingExecutor = (DispatchingExecutor) fetchExecutor;
        }
        // A fresh factory and dispatchers are built per call, so each key gets its own list.
        ExecutorDispatcher fetchDispatcher = new ExecutorDispatcher(fetchExecutor);
        SourceFactoryAdapter adapter = new SourceFactoryAdapter(fetchDispatcher, (PageSource.Factory) factory);
        DispatchedSourceFactory sourceFactory = new DispatchedSourceFactory<>(fetchDispatcher, adapter);
        Executor notifyExecutor = TaskExecutors.notifyExecutor;
        if (notifyExecutor instanceof DispatchingExecutor) {
            DispatchingExecutor dispatchingExecutor = (DispatchingExecutor) notifyExecutor;
        }
        // The notify and fetch dispatchers share a type, so the compiler does not check their
        // order in the next call.
        ExecutorDispatcher notifyDispatcher = new ExecutorDispatcher(notifyExecutor);
        return new LiveMediaList<>(scope, null, config, sourceFactory, notifyDispatcher, fetchDispatcher);
    }
}
