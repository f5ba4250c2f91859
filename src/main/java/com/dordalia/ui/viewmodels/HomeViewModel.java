package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import app.repository.ContentRepository;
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

    public HomeViewModel(ContentRepository repository, SettingsProvider settingsProvider) {
        this.repository = repository;
        this.settingsProvider = settingsProvider;
    }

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
        compositeDisposable.clear();
    }
}
