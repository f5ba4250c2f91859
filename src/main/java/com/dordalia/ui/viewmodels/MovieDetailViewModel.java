/*
 * Loads movie details, cast, related titles and comments from the repository on the IO scheduler
 * and posts each result into its LiveData field for the screen to observe; errors are only logged.
 * The API key is taken from the settings provider at each call, and comments use the token from
 * the account manager. History rows are written through the repository's DAO in the background.
 * onCleared clears the shared disposables so that pending requests stop with the view model.
 */
package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.media.Resume;
import com.dordalia.data.model.report.Report;

import castdetails.CastDetailsState;

import java.util.Objects;

import app.manager.AdManager;
import app.repository.ContentRepository;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import responses.CommentsResponse;
import settings.SettingsProvider;
import timber.log.Timber;

/**
 * State for the movie details screen: the movie, its cast, related titles, comments, the resume
 * point and report replies; the cast details screen keeps its cast member here too. Every
 * subscription made here is kept in compositeDisposable (also reached as disposables).
 */
public class MovieDetailViewModel extends ViewModel {
    public final ContentRepository repository;
    public final SettingsProvider settingsProvider;
    public final AdManager authManager;
    public final AdManager tokenManager;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * disposables and movieLiveData are the same objects as compositeDisposable and movieDetail,
     * so either name reaches the same observers.
     */
    public final CompositeDisposable disposables = compositeDisposable;
    public final MutableLiveData<Media> movieDetail = new MutableLiveData<>();
    public final MutableLiveData<Media> movieLiveData = movieDetail;
    public final MutableLiveData<CastDetailsState> movieCast = new MutableLiveData<>();
    public final MutableLiveData<CommentsResponse> movieRelated = new MutableLiveData<>();
    public final MutableLiveData<CommentsResponse> comments = new MutableLiveData<>();
    public final MutableLiveData<Resume> resumeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Report> reportResult = new MutableLiveData<>();
    public final MutableLiveData<String> castIdLiveData = new MutableLiveData<>();
    public final MutableLiveData<CastDetailsState> castDetailLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> statusLiveData = new MutableLiveData<>();
    /**
     * Pages of 12 with a first load of 12, prefetching when 12 rows remain, without placeholders.
     */
    public final PagedList.Config pagingConfig = new PagedList.Config.Builder().setPageSize(12)
            .setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).build();

    public MovieDetailViewModel(ContentRepository repository, SettingsProvider settingsProvider, AdManager authManager) {
        this.repository = repository;
        this.settingsProvider = settingsProvider;
        this.authManager = authManager;
        this.tokenManager = authManager;
    }

    public void loadMovieDetails(String id) {
        // The API key is read from the current settings at each call, so a key changed in between
        // applies only to the next request.
        compositeDisposable.add(repository.getMovieDetail(id, settingsProvider.getSettings().getApiKey())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(movieDetail::postValue, err -> handleError(this, err)));
    }

    public void loadMovie(int id) {
        // The numeric id goes through the same string-keyed detail request; for example, 42
        // becomes "42".
        loadMovieDetails(String.valueOf(id));
    }

    public void loadCast(int id) {
        compositeDisposable.add(repository.apiService.getCredits(id, settingsProvider.getSettings().getApiKey())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(movieCast::postValue, err -> handleError(this, err)));
    }

    public void loadRelated(int id) {
        compositeDisposable.add(repository.getRelateds(id, settingsProvider.getSettings().getApiKey())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(movieRelated::postValue, err -> handleError(this, err)));
    }

    public void loadComments(int id) {
        // Reads the token from the current user data at each call; getUserData must return an
        // object here, or the call throws before any request is made.
        compositeDisposable.add(repository.apiService.fetchComments(id, authManager.getUserData().getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(comments::postValue, err -> handleError(this, err)));
    }

    public void fetchComments(int id) {
        // Another name for loadComments; both make the same request.
        loadComments(id);
    }

    /** Stores a watch-history row off the main thread. */
    public void addHistory(History history) {
        // The insert runs on an IO thread and the call returns before it finishes; nothing reports
        // completion back to the caller.
        compositeDisposable.add(Completable.fromAction(() -> repository.historyDao.insert(history))
                .subscribeOn(Schedulers.io()).subscribe());
    }

    public static void logError(MovieDetailViewModel model, final Throwable err) {
        // requireNonNull throws on a null model before logging; a null message prints as null.
        Objects.requireNonNull(model);
        Timber.d("In onError()%s", err.getMessage());
    }

    public static void handleError(MovieDetailViewModel model, final Throwable err) {
        logError(model, err);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // clear cancels pending loads; values already posted stay in the LiveData fields.
        compositeDisposable.clear();
    }
}
