/*
 * Keeps home screen state: homeContent holds the rows, and results pages the media list named by
 * query, rebuilding the paged list whenever a new name is set.
 */
package com.dordalia.ui.viewmodels;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.dordalia.data.local.entity.Media;

import java.util.Objects;

import app.repository.ContentRepository;
import factories.ContentDataSourceFactory;
import io.reactivex.disposables.CompositeDisposable;
import responses.CommentsResponse;
import settings.SettingsProvider;
import timber.log.Timber;

/**
 * Holds the home feed: {@link #homeContent} receives the rows the home screen asks the repository for.
 */
public class HomeViewModel extends ViewModel {
    public final ContentRepository repository;
    public final SettingsProvider settingsProvider;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData<CommentsResponse> homeContent = new MutableLiveData<>();
    // The name of a media list ("topteen", ...) whose pages results shows.
    public final MutableLiveData<String> query = new MutableLiveData<>();
    /**
     * Pages of 12 items, the next page requested when 12 items remain before the end, with no null
     * placeholders for unloaded rows.
     */
    public final PagedList.Config pagingConfig = new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).build();
    private final LiveData<PagedList<Media>> results;

    public HomeViewModel(ContentRepository repository, SettingsProvider settingsProvider) {
        this.repository = repository;
        this.settingsProvider = settingsProvider;
        // switchMap drops the previous paged list when query changes: each new name builds a new
        // data source factory and paged list, fetching on the IO executor; nothing is emitted
        // until a name is set.
        this.results = Transformations.switchMap(query, name -> new LivePagedListBuilder<>(
                new ContentDataSourceFactory(name, repository.apiService), pagingConfig)
                .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build());
    }

    public LiveData<PagedList<Media>> getResults() {
        return results;
    }

    /**
     * requireNonNull throws NullPointerException for a null model before anything is logged; a
     * null message is logged as the text null.
     */
    public static void logError(HomeViewModel model, final Throwable err) {
        Objects.requireNonNull(model);
        Timber.d("In onError()%s", err.getMessage());
    }

    public static void handleError(HomeViewModel model, final Throwable err) {
        logError(model, err);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // clear disposes every pending request but leaves the container usable.
        compositeDisposable.clear();
    }
}
