/*
 * Loads one live stream's details through the repository and publishes them in streamDetail.
 * favouriteStreams carries the saved streams, taken from the repository once at construction. Each
 * load runs on the io scheduler, is delivered on the main thread and is kept in the shared
 * composite. Failures go through handleError to logError, which only logs. onCleared disposes
 * whatever is still pending, so the screen gets no value after the view model ends.
 */
package com.dordalia.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Stream;
import com.dordalia.data.model.report.Report;

import java.util.List;
import java.util.Objects;

import app.manager.AdManager;
import app.repository.ContentRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import responses.CommentsResponse;
import settings.SettingsProvider;
import timber.log.Timber;

/**
 * State for the live stream details screen: the stream, its comments and report replies. Every
 * subscription made here is kept in compositeDisposable (also reached as disposables).
 */
public class StreamingDetailViewModel extends ViewModel {
    public final ContentRepository repository;
    public final ContentRepository mediaRepository;
    public final SettingsProvider settingsProvider;
    public final AdManager authManager;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Both names point at one composite, so a subscription added through either one is disposed by
     * the single clear in onCleared.
     */
    public final CompositeDisposable disposables = compositeDisposable;
    public final MutableLiveData<Media> streamDetail = new MutableLiveData<>();
    public final MutableLiveData<CommentsResponse> comments = new MutableLiveData<>();
    public final MutableLiveData<Report> reportLiveData = new MutableLiveData<>();
    /** The streams saved on the device as favourites. */
    public final LiveData<List<Stream>> favouriteStreams;

    public StreamingDetailViewModel(ContentRepository repository, SettingsProvider settingsProvider, AdManager authManager) {
        this.repository = repository;
        // mediaRepository is the very same object as repository.
        this.mediaRepository = repository;
        this.settingsProvider = settingsProvider;
        this.authManager = authManager;
        this.favouriteStreams = repository.getFavouriteStreams();
    }

    public void loadStreamDetails(String id) {
        // The API key is read from settings on every call, so a changed key applies to the next
        // load. A request already in flight is not cancelled and may post to streamDetail after a
        // newer one.
        compositeDisposable.add(repository.getStreamDetail(id, settingsProvider.getSettings().getApiKey())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(streamDetail::postValue, err -> handleError(this, err)));
    }

    public static void logError(StreamingDetailViewModel model, final Throwable err) {
        // A null model throws NullPointerException before anything is logged.
        Objects.requireNonNull(model);
        Timber.d("In onError()%s", err.getMessage());
    }

    public static void handleError(StreamingDetailViewModel model, final Throwable err) {
        logError(model, err);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
