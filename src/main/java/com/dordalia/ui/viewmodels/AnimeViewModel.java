package com.dordalia.ui.viewmodels;

import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dispatch2.AnimeErrorConsumer;
import app.dispatch2.CategoryPostConsumer;
import app.dispatch2.MediaPostConsumer;

import castdetails.CastDetailsState;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.report.Report;
import app.util.Observables;

import responses.CommentsResponse;



import java.util.Objects;





import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.ContentRepository;


import settings.SettingsProvider;

import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;
import androidx.paging.PagedList;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

/**
 * State for the anime screens; every subscription made here is kept in disposables.
 */
public class AnimeViewModel extends ViewModel {

    public final ContentRepository apiService;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final AdStore repository;

    public final MutableLiveData<Media> media = new MutableLiveData<>();

    public final MutableLiveData<Report> report = new MutableLiveData<>();

    public final MutableLiveData<String> query = new MutableLiveData<>();

    public final MutableLiveData<CastDetailsState> detailsLiveData = new MutableLiveData<>();

    public final MutableLiveData<CommentsResponse> animeListLiveData =
            new MutableLiveData<>();

    public final MutableLiveData<CommentsResponse> animeSearchLiveData =
            new MutableLiveData<>();

    public final SettingsProvider scheduler;

    public final CompositeDisposable compositeDisposable = disposables;

    public final MutableLiveData<Report> reportLiveData = report;

    public final MutableLiveData<CommentsResponse> episodesLiveData = new MutableLiveData<>();

    /** The comments of the anime the comments dialog shows. */
    public final MutableLiveData<CommentsResponse> commentsLiveData = new MutableLiveData<>();

    /** The episodes under the name the reload confirmation (CallbackDispatcher kind 0) observes. */
    public final MutableLiveData<CommentsResponse> data = episodesLiveData;

    public final ContentRepository mediaRepository;

    public final ContentRepository castRepository;

    /** The same repository under the name the report dialog reads. */
    public final ContentRepository animeRepository;

    /**
     * The signed-in user's token holder; the anime screen hands it over when it creates this model.
     */
    public AdManager tokenManager;

    public AnimeViewModel(AdStore repository, ContentRepository apiService, SettingsProvider scheduler) {
        new MutableLiveData<>();
        new MutableLiveData<>();
        this.repository = repository;
        this.apiService = apiService;
        this.scheduler = scheduler;
        this.mediaRepository = apiService;
        this.castRepository = apiService;
        this.animeRepository = apiService;
    }

    public final PagedList.Config pagingConfig = new PagedList.Config.Builder().setPageSize(4).setPrefetchDistance(4).setEnablePlaceholders(false).setInitialLoadSizeHint(5).setMaxSize(Integer.MAX_VALUE).build();

    /**
     * Each call adds one more subscription. The page result goes to animeSearchLiveData and
     * failures go to AnimeErrorConsumer.
     */
    public void loadAnimeList(int page) {
        disposables.add(Observables.cachedOnMainThread(apiService.apiService.getComments(page, scheduler.getSettings().token)
                .subscribeOn(Schedulers.io()))
                .subscribe(new MediaPostConsumer(animeSearchLiveData, 0),
                        new AnimeErrorConsumer(this, 8)));
    }

    /**
     * Fetches the anime's episodes with the user's access token into episodesLiveData; each call
     * adds one more subscription.
     */
    public void loadItem(int id) {
        disposables.add(apiService.apiService.getAnimeData(id, tokenManager.getToken().accessToken)
                .subscribeOn(Schedulers.io())
                .subscribe(new MediaPostConsumer(episodesLiveData, 0), new AnimeErrorConsumer(this, 8)));
    }

    /**
     * Fetches the anime's comments with the user's access token into commentsLiveData, as the
     * comments dialog of the details screen asks.
     */
    public void loadComments(int id) {
        disposables.add(apiService.apiService.fetchComments(id, tokenManager.getToken().accessToken)
                .subscribeOn(Schedulers.io())
                .subscribe(new MediaPostConsumer(commentsLiveData, 0), new AnimeErrorConsumer(this, 8)));
    }

    /**
     * subscribeWith returns the observer itself, which is then tracked in disposables alongside
     * the others. Completion and subscribe events do nothing.
     */
    public void searchMedia(final String query) {
        Observable stream = Observables.cachedOnMainThread(repository.findMedia(query)
                .subscribeOn(Schedulers.io()));
        LambdaObserver observer = new LambdaObserver<>(new CategoryPostConsumer(media, 0),
                new AnimeErrorConsumer(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        stream.subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * model must not be null, or this throws NullPointerException. err must not be null either; a
     * null message is logged as "null".
     */
    public static void logError(AnimeViewModel model, final Throwable err) {
        Objects.requireNonNull(model);
        final Object[] arguments = new Object[]{err.getMessage()};
        Timber.d("In onError()%s", arguments);
    }

    /**
     * Called once, when the owning store drops this model.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }

}
