/*
 * Fetches the upcoming titles from the repository and posts them to upcoming; loadUpcoming is only
 * another name for that fetch. Requests run on the io scheduler, arrive on the main thread and are
 * held in disposables until onCleared disposes them. Errors are only logged, through handleError
 * and logError.
 */
package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dordalia.data.model.upcoming.Upcoming;

import java.util.Objects;

import app.http.interceptor.ApiService;
import app.repository.ContentRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import responses.CommentsResponse;
import settings.SettingsProvider;
import timber.log.Timber;

/**
 * State for the upcoming titles: the list (upcoming, also reached as upcomingLiveData) and one
 * title's details (upcomingDetail).
 * Every subscription made here is kept in disposables.
 */
public class UpcomingViewModel extends ViewModel {
    public final ContentRepository apiService;
    public final SettingsProvider settings;
    /**
     * settings and api are stored here, but no method of this class reads them.
     */
    public final ApiService api;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<CommentsResponse> upcoming = new MutableLiveData<>();
    /**
     * Same LiveData as upcoming, so observers of either name see each posted response.
     */
    public final MutableLiveData<CommentsResponse> upcomingLiveData = upcoming;
    public final MutableLiveData<Upcoming> upcomingDetail = new MutableLiveData<>();

    public UpcomingViewModel(ContentRepository apiService, SettingsProvider settings, ApiService api) {
        this.apiService = apiService;
        this.settings = settings;
        this.api = api;
    }

    public void fetchUpcoming() {
        // Each call starts a new request without cancelling one already running, so two quick
        // calls post two responses.
        disposables.add(apiService.getUpcoming()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(upcoming::postValue, err -> handleError(this, err)));
    }

    public void loadUpcoming() {
        fetchUpcoming();
    }

    public static void logError(UpcomingViewModel model, final Throwable err) {
        // A null model throws NullPointerException before the message is logged.
        Objects.requireNonNull(model);
        Timber.d("In onError()%s", err.getMessage());
    }

    public static void handleError(UpcomingViewModel model, final Throwable err) {
        logError(model, err);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing pending requests here keeps a late response from being posted once the view
        // model is gone.
        disposables.clear();
    }
}
