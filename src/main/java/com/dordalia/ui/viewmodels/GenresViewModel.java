package com.dordalia.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import cache.LocalCache;

import app.dispatch2.TypedPostConsumer;
import app.dispatch2.ViewEventDispatcher;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.GenresByID;
import com.google.ads.interactivemedia.v3.internal.d0_2;

import coroutines.DispatcherBackedExecutor;
import coroutines.ExecutorDispatcher;
import coroutines.GlobalCoroutineScope;

import disposables.CompositeDisposable;

import executors.TaskExecutors;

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

import paging.LiveMediaList;
import paging.MediaList;
import paging.SourceFactoryAdapter;
import paging.SuspendingSourceFactory;

import app.repository.ContentRepository;

import schedulers.IoScheduler;

import settings.SettingsProvider;

/**
 * Holds the genre list, a search driven by genreName, and fifteen paged feeds. All the feeds are
 * built in the constructor, so creating this model sets up every feed at once.
 */
public class GenresViewModel extends ViewModel {

    public final ContentRepository apiService;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<GenresByID> genres = new MutableLiveData<>();

    public final MutableLiveData<String> genreName = new MutableLiveData<>();

    /**
     * pagingConfig and pagingConfigLarge take the same values, and so do config and configLarge in
     * the constructor. Changing one does not change its twin.
     */
    public final MediaList.Config pagingConfig =
            new MediaList.Config(12, 12, false, 12, Integer.MAX_VALUE);

    public final MediaList.Config pagingConfigLarge =
            new MediaList.Config(12, 12, false, 12, Integer.MAX_VALUE);

    /**
     * Each call builds a new switchMap chain on genreName, so keep the returned LiveData rather
     * than calling again for each observer. Nothing is emitted before genreName has a value.
     * Setting a new name swaps in a fresh source from ViewEventDispatcher and drops the previous
     * one.
     */
    public LiveData<MediaList<Media>> mediaResults(){
        return Transformations.switchMap(genreName, new ViewEventDispatcher(this,0));
    }

    /**
     * Each feed is assigned exactly once, in the constructor. Feeds 1 to 11 use configLarge; feeds
     * 12 to 15 use config.
     */
    public final LiveData<MediaList<Media>> feed1;
    public final LiveData<MediaList<Media>> feed2;
    public final LiveData<MediaList<Media>> feed3;
    public final LiveData<MediaList<Media>> feed4;
    public final LiveData<MediaList<Media>> feed5;
    public final LiveData<MediaList<Media>> feed6;
    public final LiveData<MediaList<Media>> feed7;
    public final LiveData<MediaList<Media>> feed8;
    public final LiveData<MediaList<Media>> feed9;
    public final LiveData<MediaList<Media>> feed10;
    public final LiveData<MediaList<Media>> feed11;
    public final LiveData<MediaList<Media>> feed12;
    public final LiveData<MediaList<Media>> feed13;
    public final LiveData<MediaList<Media>> feed14;
    public final LiveData<MediaList<Media>> feed15;


    /**
     * cache and setting are passed only to the feed factories; apiService is the only argument
     * kept as a field.
     */
    public GenresViewModel(ContentRepository apiService, LocalCache cache, SettingsProvider setting) {

        new MutableLiveData<>();

        this.apiService = apiService;

        // All fifteen factories get the same cache and setting instances. Feed 6 is built from
        // MediaViewModelFactory instead of a FeedN class.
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
        MediaViewModelFactory feed6Factory = new MediaViewModelFactory(cache, setting);
        Feed7SourceFactory feed7Factory = new Feed7SourceFactory(cache, setting);
        Feed8SourceFactory feed8Factory = new Feed8SourceFactory(cache, setting);
        Feed9SourceFactory feed9Factory = new Feed9SourceFactory(cache, setting);
        Feed10SourceFactory feed10Factory = new Feed10SourceFactory(cache, setting);
        // These are separate objects with equal values. The spare list and feeds 12 to 15 use
        // config; feeds 1 to 11 use configLarge.
        MediaList.Config config = new MediaList.Config(12, 12, false, 12, Integer.MAX_VALUE);
        MediaList.Config configLarge = new MediaList.Config(12, 12, false, 12, Integer.MAX_VALUE);

        // This list is built but not kept; the executor type checks below have no effect.
        GlobalCoroutineScope spareScope = GlobalCoroutineScope.INSTANCE;
        Executor spareIoExecutor = TaskExecutors.ioExecutor;
        if (spareIoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) spareIoExecutor;
        }
        ExecutorDispatcher spareFetchDispatcher = new ExecutorDispatcher(spareIoExecutor);
        // feed11Factory goes both to this adapter and, below, to feed11's adapter, so the two
        // lists share one factory instance.
        SourceFactoryAdapter spareSourceAdapter = new SourceFactoryAdapter(spareFetchDispatcher, feed11Factory);
        SuspendingSourceFactory sparePagingSourceFactory = new SuspendingSourceFactory<>(spareFetchDispatcher, spareSourceAdapter);
        Executor spareMainExecutor = TaskExecutors.mainExecutor;
        if (spareMainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) spareMainExecutor;
        }
        ExecutorDispatcher spareNotifyDispatcher = new ExecutorDispatcher(spareMainExecutor);
        new LiveMediaList<>(spareScope, null, config, sparePagingSourceFactory, spareNotifyDispatcher, spareFetchDispatcher);

        // Every feed block follows the same pattern. Fetches run through a dispatcher over
        // TaskExecutors.ioExecutor, and notifications through one over TaskExecutors.mainExecutor.
        // Each block makes its own dispatchers and adapter, and none of them are shared between
        // feeds.
        GlobalCoroutineScope feed1Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed1IoExecutor = TaskExecutors.ioExecutor;
        if (feed1IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed1IoExecutor;
        }
        // This fetch dispatcher is given to the adapter, to the paging source factory and to the
        // list itself, so all three use the same one.
        ExecutorDispatcher feed1FetchDispatcher = new ExecutorDispatcher(feed1IoExecutor);
        SourceFactoryAdapter feed1SourceAdapter = new SourceFactoryAdapter(feed1FetchDispatcher, feed1Factory);
        SuspendingSourceFactory feed1PagingSourceFactory = new SuspendingSourceFactory<>(feed1FetchDispatcher, feed1SourceAdapter);
        Executor feed1MainExecutor = TaskExecutors.mainExecutor;
        if (feed1MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed1MainExecutor;
        }
        ExecutorDispatcher feed1NotifyDispatcher = new ExecutorDispatcher(feed1MainExecutor);
        // The second argument is null for every list in this class, and every list uses
        // GlobalCoroutineScope.INSTANCE as its scope.
        feed1 = new LiveMediaList<>(feed1Scope, null, configLarge, feed1PagingSourceFactory, feed1NotifyDispatcher, feed1FetchDispatcher);

        GlobalCoroutineScope feed2Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed2IoExecutor = TaskExecutors.ioExecutor;
        if (feed2IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed2IoExecutor;
        }
        ExecutorDispatcher feed2FetchDispatcher = new ExecutorDispatcher(feed2IoExecutor);
        SourceFactoryAdapter feed2SourceAdapter = new SourceFactoryAdapter(feed2FetchDispatcher, feed2Factory);
        SuspendingSourceFactory feed2PagingSourceFactory = new SuspendingSourceFactory<>(feed2FetchDispatcher, feed2SourceAdapter);
        Executor feed2MainExecutor = TaskExecutors.mainExecutor;
        if (feed2MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed2MainExecutor;
        }
        ExecutorDispatcher feed2NotifyDispatcher = new ExecutorDispatcher(feed2MainExecutor);
        feed2 = new LiveMediaList<>(feed2Scope, null, configLarge, feed2PagingSourceFactory, feed2NotifyDispatcher, feed2FetchDispatcher);

        GlobalCoroutineScope feed3Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed3IoExecutor = TaskExecutors.ioExecutor;
        if (feed3IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed3IoExecutor;
        }
        ExecutorDispatcher feed3FetchDispatcher = new ExecutorDispatcher(feed3IoExecutor);
        SourceFactoryAdapter feed3SourceAdapter = new SourceFactoryAdapter(feed3FetchDispatcher, feed3Factory);
        SuspendingSourceFactory feed3PagingSourceFactory = new SuspendingSourceFactory<>(feed3FetchDispatcher, feed3SourceAdapter);
        Executor feed3MainExecutor = TaskExecutors.mainExecutor;
        if (feed3MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed3MainExecutor;
        }
        ExecutorDispatcher feed3NotifyDispatcher = new ExecutorDispatcher(feed3MainExecutor);
        feed3 = new LiveMediaList<>(feed3Scope, null, configLarge, feed3PagingSourceFactory, feed3NotifyDispatcher, feed3FetchDispatcher);

        GlobalCoroutineScope feed4Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed4IoExecutor = TaskExecutors.ioExecutor;
        if (feed4IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed4IoExecutor;
        }
        ExecutorDispatcher feed4FetchDispatcher = new ExecutorDispatcher(feed4IoExecutor);
        SourceFactoryAdapter feed4SourceAdapter = new SourceFactoryAdapter(feed4FetchDispatcher, feed4Factory);
        SuspendingSourceFactory feed4PagingSourceFactory = new SuspendingSourceFactory<>(feed4FetchDispatcher, feed4SourceAdapter);
        Executor feed4MainExecutor = TaskExecutors.mainExecutor;
        if (feed4MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed4MainExecutor;
        }
        ExecutorDispatcher feed4NotifyDispatcher = new ExecutorDispatcher(feed4MainExecutor);
        feed4 = new LiveMediaList<>(feed4Scope, null, configLarge, feed4PagingSourceFactory, feed4NotifyDispatcher, feed4FetchDispatcher);

        GlobalCoroutineScope feed5Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed5IoExecutor = TaskExecutors.ioExecutor;
        if (feed5IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed5IoExecutor;
        }
        ExecutorDispatcher feed5FetchDispatcher = new ExecutorDispatcher(feed5IoExecutor);
        SourceFactoryAdapter feed5SourceAdapter = new SourceFactoryAdapter(feed5FetchDispatcher, feed5Factory);
        SuspendingSourceFactory feed5PagingSourceFactory = new SuspendingSourceFactory<>(feed5FetchDispatcher, feed5SourceAdapter);
        Executor feed5MainExecutor = TaskExecutors.mainExecutor;
        if (feed5MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed5MainExecutor;
        }
        ExecutorDispatcher feed5NotifyDispatcher = new ExecutorDispatcher(feed5MainExecutor);
        feed5 = new LiveMediaList<>(feed5Scope, null, configLarge, feed5PagingSourceFactory, feed5NotifyDispatcher, feed5FetchDispatcher);

        GlobalCoroutineScope feed6Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed6IoExecutor = TaskExecutors.ioExecutor;
        if (feed6IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed6IoExecutor;
        }
        ExecutorDispatcher feed6FetchDispatcher = new ExecutorDispatcher(feed6IoExecutor);
        SourceFactoryAdapter feed6SourceAdapter = new SourceFactoryAdapter(feed6FetchDispatcher, feed6Factory);
        SuspendingSourceFactory feed6PagingSourceFactory = new SuspendingSourceFactory<>(feed6FetchDispatcher, feed6SourceAdapter);
        Executor feed6MainExecutor = TaskExecutors.mainExecutor;
        if (feed6MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed6MainExecutor;
        }
        ExecutorDispatcher feed6NotifyDispatcher = new ExecutorDispatcher(feed6MainExecutor);
        feed6 = new LiveMediaList<>(feed6Scope, null, configLarge, feed6PagingSourceFactory, feed6NotifyDispatcher, feed6FetchDispatcher);

        GlobalCoroutineScope feed7Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed7IoExecutor = TaskExecutors.ioExecutor;
        if (feed7IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed7IoExecutor;
        }
        ExecutorDispatcher feed7FetchDispatcher = new ExecutorDispatcher(feed7IoExecutor);
        SourceFactoryAdapter feed7SourceAdapter = new SourceFactoryAdapter(feed7FetchDispatcher, feed7Factory);
        SuspendingSourceFactory feed7PagingSourceFactory = new SuspendingSourceFactory<>(feed7FetchDispatcher, feed7SourceAdapter);
        Executor feed7MainExecutor = TaskExecutors.mainExecutor;
        if (feed7MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed7MainExecutor;
        }
        ExecutorDispatcher feed7NotifyDispatcher = new ExecutorDispatcher(feed7MainExecutor);
        feed7 = new LiveMediaList<>(feed7Scope, null, configLarge, feed7PagingSourceFactory, feed7NotifyDispatcher, feed7FetchDispatcher);

        GlobalCoroutineScope feed8Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed8IoExecutor = TaskExecutors.ioExecutor;
        if (feed8IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed8IoExecutor;
        }
        ExecutorDispatcher feed8FetchDispatcher = new ExecutorDispatcher(feed8IoExecutor);
        SourceFactoryAdapter feed8SourceAdapter = new SourceFactoryAdapter(feed8FetchDispatcher, feed8Factory);
        SuspendingSourceFactory feed8PagingSourceFactory = new SuspendingSourceFactory<>(feed8FetchDispatcher, feed8SourceAdapter);
        Executor feed8MainExecutor = TaskExecutors.mainExecutor;
        if (feed8MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed8MainExecutor;
        }
        ExecutorDispatcher feed8NotifyDispatcher = new ExecutorDispatcher(feed8MainExecutor);
        feed8 = new LiveMediaList<>(feed8Scope, null, configLarge, feed8PagingSourceFactory, feed8NotifyDispatcher, feed8FetchDispatcher);

        GlobalCoroutineScope feed9Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed9IoExecutor = TaskExecutors.ioExecutor;
        if (feed9IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed9IoExecutor;
        }
        ExecutorDispatcher feed9FetchDispatcher = new ExecutorDispatcher(feed9IoExecutor);
        SourceFactoryAdapter feed9SourceAdapter = new SourceFactoryAdapter(feed9FetchDispatcher, feed9Factory);
        SuspendingSourceFactory feed9PagingSourceFactory = new SuspendingSourceFactory<>(feed9FetchDispatcher, feed9SourceAdapter);
        Executor feed9MainExecutor = TaskExecutors.mainExecutor;
        if (feed9MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed9MainExecutor;
        }
        ExecutorDispatcher feed9NotifyDispatcher = new ExecutorDispatcher(feed9MainExecutor);
        feed9 = new LiveMediaList<>(feed9Scope, null, configLarge, feed9PagingSourceFactory, feed9NotifyDispatcher, feed9FetchDispatcher);

        GlobalCoroutineScope feed10Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed10IoExecutor = TaskExecutors.ioExecutor;
        if (feed10IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed10IoExecutor;
        }
        ExecutorDispatcher feed10FetchDispatcher = new ExecutorDispatcher(feed10IoExecutor);
        SourceFactoryAdapter feed10SourceAdapter = new SourceFactoryAdapter(feed10FetchDispatcher, feed10Factory);
        SuspendingSourceFactory feed10PagingSourceFactory = new SuspendingSourceFactory<>(feed10FetchDispatcher, feed10SourceAdapter);
        Executor feed10MainExecutor = TaskExecutors.mainExecutor;
        if (feed10MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed10MainExecutor;
        }
        ExecutorDispatcher feed10NotifyDispatcher = new ExecutorDispatcher(feed10MainExecutor);
        feed10 = new LiveMediaList<>(feed10Scope, null, configLarge, feed10PagingSourceFactory, feed10NotifyDispatcher, feed10FetchDispatcher);

        GlobalCoroutineScope feed11Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed11IoExecutor = TaskExecutors.ioExecutor;
        if (feed11IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed11IoExecutor;
        }
        ExecutorDispatcher feed11FetchDispatcher = new ExecutorDispatcher(feed11IoExecutor);
        SourceFactoryAdapter feed11SourceAdapter = new SourceFactoryAdapter(feed11FetchDispatcher, feed11Factory);
        SuspendingSourceFactory feed11PagingSourceFactory = new SuspendingSourceFactory<>(feed11FetchDispatcher, feed11SourceAdapter);
        Executor feed11MainExecutor = TaskExecutors.mainExecutor;
        if (feed11MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed11MainExecutor;
        }
        ExecutorDispatcher feed11NotifyDispatcher = new ExecutorDispatcher(feed11MainExecutor);
        feed11 = new LiveMediaList<>(feed11Scope, null, configLarge, feed11PagingSourceFactory, feed11NotifyDispatcher, feed11FetchDispatcher);

        GlobalCoroutineScope feed12Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed12IoExecutor = TaskExecutors.ioExecutor;
        if (feed12IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed12IoExecutor;
        }
        ExecutorDispatcher feed12FetchDispatcher = new ExecutorDispatcher(feed12IoExecutor);
        SourceFactoryAdapter feed12SourceAdapter = new SourceFactoryAdapter(feed12FetchDispatcher, feed12Factory);
        SuspendingSourceFactory feed12PagingSourceFactory = new SuspendingSourceFactory<>(feed12FetchDispatcher, feed12SourceAdapter);
        Executor feed12MainExecutor = TaskExecutors.mainExecutor;
        if (feed12MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed12MainExecutor;
        }
        ExecutorDispatcher feed12NotifyDispatcher = new ExecutorDispatcher(feed12MainExecutor);
        // From here on the feeds use config rather than configLarge; the two currently hold equal
        // values.
        feed12 = new LiveMediaList<>(feed12Scope, null, config, feed12PagingSourceFactory, feed12NotifyDispatcher, feed12FetchDispatcher);

        GlobalCoroutineScope feed13Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed13IoExecutor = TaskExecutors.ioExecutor;
        if (feed13IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed13IoExecutor;
        }
        ExecutorDispatcher feed13FetchDispatcher = new ExecutorDispatcher(feed13IoExecutor);
        SourceFactoryAdapter feed13SourceAdapter = new SourceFactoryAdapter(feed13FetchDispatcher, feed13Factory);
        SuspendingSourceFactory feed13PagingSourceFactory = new SuspendingSourceFactory<>(feed13FetchDispatcher, feed13SourceAdapter);
        Executor feed13MainExecutor = TaskExecutors.mainExecutor;
        if (feed13MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed13MainExecutor;
        }
        ExecutorDispatcher feed13NotifyDispatcher = new ExecutorDispatcher(feed13MainExecutor);
        feed13 = new LiveMediaList<>(feed13Scope, null, config, feed13PagingSourceFactory, feed13NotifyDispatcher, feed13FetchDispatcher);

        GlobalCoroutineScope feed14Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed14IoExecutor = TaskExecutors.ioExecutor;
        if (feed14IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed14IoExecutor;
        }
        ExecutorDispatcher feed14FetchDispatcher = new ExecutorDispatcher(feed14IoExecutor);
        SourceFactoryAdapter feed14SourceAdapter = new SourceFactoryAdapter(feed14FetchDispatcher, feed14Factory);
        SuspendingSourceFactory feed14PagingSourceFactory = new SuspendingSourceFactory<>(feed14FetchDispatcher, feed14SourceAdapter);
        Executor feed14MainExecutor = TaskExecutors.mainExecutor;
        if (feed14MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed14MainExecutor;
        }
        ExecutorDispatcher feed14NotifyDispatcher = new ExecutorDispatcher(feed14MainExecutor);
        feed14 = new LiveMediaList<>(feed14Scope, null, config, feed14PagingSourceFactory, feed14NotifyDispatcher, feed14FetchDispatcher);

        GlobalCoroutineScope feed15Scope = GlobalCoroutineScope.INSTANCE;
        Executor feed15IoExecutor = TaskExecutors.ioExecutor;
        if (feed15IoExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed15IoExecutor;
        }
        ExecutorDispatcher feed15FetchDispatcher = new ExecutorDispatcher(feed15IoExecutor);
        SourceFactoryAdapter feed15SourceAdapter = new SourceFactoryAdapter(feed15FetchDispatcher, feed15Factory);
        SuspendingSourceFactory feed15PagingSourceFactory = new SuspendingSourceFactory<>(feed15FetchDispatcher, feed15SourceAdapter);
        Executor feed15MainExecutor = TaskExecutors.mainExecutor;
        if (feed15MainExecutor instanceof DispatcherBackedExecutor) {
            DispatcherBackedExecutor dispatcherExecutor = (DispatcherBackedExecutor) feed15MainExecutor;
        }
        ExecutorDispatcher feed15NotifyDispatcher = new ExecutorDispatcher(feed15MainExecutor);
        feed15 = new LiveMediaList<>(feed15Scope, null, config, feed15PagingSourceFactory, feed15NotifyDispatcher, feed15FetchDispatcher);

    }

    /**
     * Each call sends a new request and adds one more subscription. The result is posted to
     * genres, and errors go to MultiListener.
     */
    public void loadGenres() {
        disposables.add(d0_2.e(apiService.getGenres()
                .subscribeOn(IoScheduler.IO))
                .subscribe(new TypedPostConsumer(genres, 1),
                        new MultiListener(this, 8)));
    }

    /**
     * Only disposables is handled here; the feed lists and their dispatchers are not touched.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposables.d();
    }
}
