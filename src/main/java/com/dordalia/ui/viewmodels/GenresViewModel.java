/*
 * Supplies paged title lists and a genre list for browse screens. Fifteen fixed feeds are built
 * once in the constructor from source factories given the cached ApiService and settings, and all
 * of them fetch on the architecture IO executor with twelve-item pages. Two more lists follow a
 * LiveData input through switchMap: getPagedMovies pages the backend list named in listType, and
 * mediaResults maps each genreName value through a ViewEventDispatcher. loadGenres fills genres
 * through RxJava, and onCleared clears the disposables that its subscriptions join.
 */
package com.dordalia.ui.viewmodels;

import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.http.interceptor.ApiService;

import app.dispatch2.TypedPostConsumer;
import app.dispatch2.ViewEventDispatcher;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.GenresByID;
import app.util.Observables;




import java.util.concurrent.Executor;

import app.ui.listeners.MultiListener;

import listfeeds.Feed1SourceFactory;
import listfeeds.Feed2SourceFactory;
import listfeeds.Feed3SourceFactory;
import listfeeds.Feed4SourceFactory;
import listfeeds.Feed5SourceFactory;

import mediafeeds.Feed10SourceFactory;
import mediafeeds.Feed7SourceFactory;
import mediafeeds.Feed8SourceFactory;
import mediafeeds.Feed9SourceFactory;
import mediafeeds.MediaViewModelFactory;

import pagedfeeds.Feed11SourceFactory;
import pagedfeeds.Feed12SourceFactory;
import pagedfeeds.Feed13SourceFactory;
import pagedfeeds.Feed14SourceFactory;
import pagedfeeds.Feed15SourceFactory;


import app.repository.ContentRepository;
import factories.ContentDataSourceFactory;


import settings.SettingsProvider;
import io.reactivex.disposables.CompositeDisposable;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;

public class GenresViewModel extends ViewModel {

    public final ContentRepository apiService;

    /**
     * Holds only the subscriptions started by loadGenres; the paged lists are not in it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filled by loadGenres through a TypedPostConsumer.
     */
    public final MutableLiveData<GenresByID> genres = new MutableLiveData<>();

    /**
     * Each new value switches mediaResults to the list the dispatcher returns for it.
     */
    public final MutableLiveData<String> genreName = new MutableLiveData<>();

    /** The genre id the browse tab's genre list asks for; the same LiveData as genreName. */
    public final MutableLiveData<String> genreQuery = genreName;

    /** The name of the backend list that getPagedMovies() pages through. */
    public final MutableLiveData<String> listType = new MutableLiveData<>();

    /** The list name under the home "see all" dialogs' other name; the same LiveData as listType. */
    public final MutableLiveData<String> category = listType;

    /** The repository under the name the paging functions read. */
    public final ContentRepository repository;

    /**
     * Twelve items per page, prefetch twelve ahead, a first load of twelve, no placeholders and no
     * upper bound, so loaded pages are never dropped.
     */
    public final PagedList.Config pagingConfig =
            new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();

    /**
     * Same values as pagingConfig, but kept as a separate object.
     */
    public final PagedList.Config pagingConfigLarge =
            new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();

    /** pagingConfig under the names the paging functions read. */
    public final PagedList.Config config = pagingConfig;
    public final PagedList.Config listPagingConfig = pagingConfig;

    /**
     * Cached by getPagedMovies and null until its first call.
     */
    public LiveData<PagedList<Media>> pagedMovies;

    /**
     * The titles of the list named by listType, one page after another. Built once; setting a new
     * name swaps in a fresh source.
     */
    public LiveData<PagedList<Media>> getPagedMovies() {
        // Transformations.switchMap is a main-thread call and this check-then-set has no lock, so
        // calls are expected on the main thread.
        if (pagedMovies == null) {
            // Each listType value gets its own LivePagedList over a ContentDataSourceFactory for
            // that name. switchMap stops forwarding the previous one, so setting A then B leaves
            // only B's pages visible. Nothing loads until listType has a value.
            pagedMovies = Transformations.switchMap(listType, name -> new LivePagedListBuilder<>(new ContentDataSourceFactory(name, repository.apiService), pagingConfig).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build());
        }
        return pagedMovies;
    }

    public LiveData<PagedList<Media>> getItems() {
        // Returns the same cached LiveData as getPagedMovies.
        return getPagedMovies();
    }

    /**
     * Not cached: each call makes a new dispatcher and a new switchMap result, so two calls give
     * two independent LiveData objects over the same genreName.
     */
    public LiveData<PagedList<Media>> mediaResults(){
        ViewEventDispatcher viewEventDispatcher = new ViewEventDispatcher(this,0);
        // The dispatcher's result is cast to LiveData, and switchMap follows it until genreName
        // changes again.
        return Transformations.switchMap(genreName, input -> (LiveData) viewEventDispatcher.apply(input));
    }

    /**
     * Fixed for the model's life; each wraps its own source factory and, as a LivePagedList,
     * starts loading only once observed.
     */
    public final LiveData<PagedList<Media>> feed1;
    public final LiveData<PagedList<Media>> feed2;
    public final LiveData<PagedList<Media>> feed3;
    public final LiveData<PagedList<Media>> feed4;
    public final LiveData<PagedList<Media>> feed5;
    public final LiveData<PagedList<Media>> feed6;
    public final LiveData<PagedList<Media>> feed7;
    public final LiveData<PagedList<Media>> feed8;
    public final LiveData<PagedList<Media>> feed9;
    public final LiveData<PagedList<Media>> feed10;
    public final LiveData<PagedList<Media>> feed11;
    public final LiveData<PagedList<Media>> feed12;
    public final LiveData<PagedList<Media>> feed13;
    public final LiveData<PagedList<Media>> feed14;
    public final LiveData<PagedList<Media>> feed15;


    /**
     * apiService backs genres and the listType pages, while cache and setting go only to the feed
     * source factories.
     */
    public GenresViewModel(ContentRepository apiService, ApiService cache, SettingsProvider setting) {

        new MutableLiveData<>();

        this.apiService = apiService;
        this.repository = apiService;

        Feed14SourceFactory feed14Factory = new Feed14SourceFactory(cache, setting);
        Feed13SourceFactory feed13Factory = new Feed13SourceFactory(cache, setting);
        Feed12SourceFactory feed12Factory = new Feed12SourceFactory(cache, setting);
        Feed15SourceFactory feed15Factory = new Feed15SourceFactory(cache, setting);
        Feed11SourceFactory feed11Factory = new Feed11SourceFactory(cache, setting);
        Feed3SourceFactory feed3Factory = new Feed3SourceFactory(cache, setting);
        Feed1SourceFactory feed1Factory = new Feed1SourceFactory(cache, setting);
        Feed2SourceFactory feed2Factory = new Feed2SourceFactory(cache, setting);
        Feed4SourceFactory feed4Factory = new Feed4SourceFactory(cache, setting);
        Feed5SourceFactory feed5Factory = new Feed5SourceFactory(cache, setting);
        // feed6 takes its source from a MediaViewModelFactory, built from the same two arguments
        // as the others.
        MediaViewModelFactory feed6Factory = new MediaViewModelFactory(cache, setting);
        Feed7SourceFactory feed7Factory = new Feed7SourceFactory(cache, setting);
        Feed8SourceFactory feed8Factory = new Feed8SourceFactory(cache, setting);
        Feed9SourceFactory feed9Factory = new Feed9SourceFactory(cache, setting);
        Feed10SourceFactory feed10Factory = new Feed10SourceFactory(cache, setting);
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();
        // Same values as config. Feeds 1 to 11 use this one and feeds 12 to 15 use config, so
        // their paging behaves the same.
        PagedList.Config configLarge = new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();

        // This list is built but not kept.
        new LivePagedListBuilder<>(feed11Factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        // Every feed is built the same way: its own factory and config, fetching on the IO
        // executor.
        feed1 = new LivePagedListBuilder<>(feed1Factory, configLarge).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed2 = new LivePagedListBuilder<>(feed2Factory, configLarge).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed3 = new LivePagedListBuilder<>(feed3Factory, configLarge).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed4 = new LivePagedListBuilder<>(feed4Factory, configLarge).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed5 = new LivePagedListBuilder<>(feed5Factory, configLarge).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed6 = new LivePagedListBuilder<>(feed6Factory, configLarge).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed7 = new LivePagedListBuilder<>(feed7Factory, configLarge).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed8 = new LivePagedListBuilder<>(feed8Factory, configLarge).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed9 = new LivePagedListBuilder<>(feed9Factory, configLarge).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed10 = new LivePagedListBuilder<>(feed10Factory, configLarge).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        // Reuses feed11Factory, which the unkept list above was also built from; only this
        // LiveData is held.
        feed11 = new LivePagedListBuilder<>(feed11Factory, configLarge).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed12 = new LivePagedListBuilder<>(feed12Factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed13 = new LivePagedListBuilder<>(feed13Factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed14 = new LivePagedListBuilder<>(feed14Factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

        feed15 = new LivePagedListBuilder<>(feed15Factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

    }

    /**
     * Each call adds a subscription to disposables. The genres request runs on the io scheduler,
     * its result is posted into genres, and errors go to a MultiListener holding this model.
     */
    public void loadGenres() {
        disposables.add(Observables.cachedOnMainThread(apiService.getGenres()
                .subscribeOn(Schedulers.io()))
                .subscribe(new TypedPostConsumer(genres, 1),
                        new MultiListener(this, 8)));
    }

    /**
     * clear() disposes the genres requests and leaves the composite usable; the paged feeds are
     * not tied to it.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
