/*
 * Fetches a movie's detail through the repository on an IO thread and delivers it to mediaDetail
 * on the main thread, while errors go only to the debug log. mediaRepository is the same object as
 * repository, and mediaLiveData is the same LiveData as mediaDetail, so observing either name sees
 * identical values. Nothing is cached: every load request subscribes anew.
 */
package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.GenresByID;

import java.util.Objects;

import app.repository.AdStore;
import app.repository.ContentRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import links.MediaLink;
import models.SubtitlesResponse;
import responses.CommentsResponse;
import timber.log.Timber;

/**
 * State for the player screen: the title shown in its panels (details, genres, subtitles, next
 * episodes, streams). The controller subscribes through the repository and keeps every subscription
 * in disposables (also reached as compositeDisposable), cleared when the screen's store drops it.
 */
public class PlayerViewModel extends ViewModel {
    public final ContentRepository repository;
    public final ContentRepository mediaRepository;
    public final AdStore adStore;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CompositeDisposable compositeDisposable = disposables;
    public final MutableLiveData<Media> mediaDetail = new MutableLiveData<>();
    public final MutableLiveData<Media> mediaLiveData = mediaDetail;
    public final MutableLiveData<GenresByID> genres = new MutableLiveData<>();
    public final MutableLiveData<SubtitlesResponse> subtitles = new MutableLiveData<>();
    public final MutableLiveData<CommentsResponse> nextEpisodes = new MutableLiveData<>();
    public final MutableLiveData<MediaLink> streamLiveData = new MutableLiveData<>();

    public PlayerViewModel(ContentRepository repository, AdStore adStore) {
        this.repository = repository;
        this.mediaRepository = repository;
        this.adStore = adStore;
    }

    /**
     * Loads a movie (its videos and subtitles) into mediaDetail.
     */
    public void loadMediaStream(String id, String apiKey) {
        // postValue still queues the update for the next main-loop pass even though the observer
        // already runs on the main thread, so observers see it slightly later than setValue would
        // deliver it.
        disposables.add(repository.getMovieDetail(id, apiKey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mediaDetail::postValue, err -> handleError(this, err)));
    }

    /**
     * loadMovie is a second name for the same request, so calling both starts two separate
     * fetches.
     */
    public void loadMovie(String id, String apiKey) {
        loadMediaStream(id, apiKey);
    }

    /**
     * requireNonNull throws a NullPointerException on a null model before anything is logged;
     * apart from that check, the model is not used.
     */
    public static void handleError(PlayerViewModel model, final Throwable err) {
        Objects.requireNonNull(model);
        Timber.d("In onError()%s", err.getMessage());
    }

    public static void logError(PlayerViewModel model, final Throwable err) {
        handleError(model, err);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes pending requests, so late answers are not delivered, but it keeps the
        // container usable, unlike dispose.
        disposables.clear();
    }
}
