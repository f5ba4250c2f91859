package com.dordalia.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.model.media.Resume;
import com.dordalia.data.model.report.Report;

import java.util.Objects;

import app.repository.ContentRepository;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import responses.CommentsResponse;
import settings.SettingsProvider;
import timber.log.Timber;
import com.dordalia.data.model.credits.CastDetailsResponse;

/**
 * State for the series details screen: the series, its related titles, its cast from the movie
 * database, its comments and report replies. Every subscription made here is kept in
 * compositeDisposable (also reached as disposables); the repository is also reached as
 * mediaRepository.
 */
public class SerieDetailViewModel extends ViewModel {
    public final ContentRepository repository;
    public final ContentRepository mediaRepository;
    public final SettingsProvider settingsManager;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final CompositeDisposable disposables = compositeDisposable;
    public final MutableLiveData<Media> movieDetailMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<CommentsResponse> serieRelatedsMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<CastDetailsResponse> serieCastMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<CommentsResponse> serieCommentsMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<CommentsResponse> commentsLiveData = serieCommentsMutableLiveData;
    public final MutableLiveData<CommentsResponse> serieLiveData = serieCommentsMutableLiveData;
    public final MutableLiveData<Report> report = new MutableLiveData<>();

    public SerieDetailViewModel(ContentRepository repository, SettingsProvider settingsManager) {
        this.repository = repository;
        this.mediaRepository = repository;
        this.settingsManager = settingsManager;
    }

    /** Fetches the series with its seasons into movieDetailMutableLiveData. */
    public void getSerieDetails(String id) {
        compositeDisposable.add(repository.fetchSerie(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(movieDetailMutableLiveData::postValue, err -> handleError(this, err)));
    }

    /** Fetches the comments of a series; loadComments and loadSerie are the same call. */
    public void getSerieComments(int id) {
        compositeDisposable.add(repository.apiService.fetchComments(id, settingsManager.getSettings().getApiKey())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(serieCommentsMutableLiveData::postValue, err -> handleError(this, err)));
    }

    public void loadComments(int id) {
        getSerieComments(id);
    }

    public void loadSerie(int id) {
        getSerieComments(id);
    }

    /** The locally stored resume point of an episode or series. */
    public LiveData<Resume> getResumeById(int id) {
        return repository.observeResume(id);
    }

    /** Adds the series to the local watchlist off the main thread. */
    public void addToWatchlist(Series series) {
        compositeDisposable.add(Completable.fromAction(() -> repository.mediaDao.insertSeries(series))
                .subscribeOn(Schedulers.io()).subscribe());
    }

    /** Removes the series from the local watchlist off the main thread. */
    public void removeFromWatchlist(Series series) {
        compositeDisposable.add(Completable.fromAction(() -> repository.removeSeries(series))
                .subscribeOn(Schedulers.io()).subscribe());
    }

    public static void logError(SerieDetailViewModel model, final Throwable err) {
        Objects.requireNonNull(model);
        Timber.d("In onError()%s", err.getMessage());
    }

    public static void handleError(SerieDetailViewModel model, final Throwable err) {
        logError(model, err);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
