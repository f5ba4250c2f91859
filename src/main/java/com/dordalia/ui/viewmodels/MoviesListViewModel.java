package com.dordalia.ui.viewmodels;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;

import java.util.List;

import app.repository.ContentRepository;
import factories.ContentDataSourceFactory;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it,
 * the watch history ({@link #moviesList}) that the home "continue watching" row shows, the titles
 * saved on the device as favourites ({@link #favouriteMovies}) and the paged backend list named by
 * {@link #listType}.
 */
public class MoviesListViewModel extends ViewModel {
    public final ContentRepository repository;
    public final LiveData<List<History>> moviesList;
    public final LiveData<List<Series>> favouriteMovies;
    public final MutableLiveData<String> listType = new MutableLiveData<>();
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final PagedList.Config pagingConfig = new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();
    public LiveData<PagedList<Media>> movies;

    public MoviesListViewModel(ContentRepository repository) {
        this.repository = repository;
        this.moviesList = repository.getAllHistory();
        this.favouriteMovies = repository.getFavourites();
    }

    /**
     * The titles of the list named by listType, one page after another. Built once; setting a new
     * name swaps in a fresh source.
     */
    public LiveData<PagedList<Media>> getMovies() {
        if (movies == null) {
            movies = Transformations.switchMap(listType, name -> new LivePagedListBuilder<>(new ContentDataSourceFactory(name, repository.apiService), pagingConfig).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build());
        }
        return movies;
    }

    /** Forgets every saved playback position, off the main thread. */
    public void clearResume() {
        compositeDisposable.add(Completable.fromAction(repository::clearResume).subscribeOn(Schedulers.io()).subscribe());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
