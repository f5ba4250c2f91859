package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dordalia.data.model.genres.GenresByID;

import java.util.Objects;

import app.repository.ContentRepository;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it and
 * the networks the home screen asks the repository for ({@link #networksData}).
 */
public class NetworksViewModel extends ViewModel {
    public final ContentRepository repository;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData<GenresByID> networksData = new MutableLiveData<>();

    public NetworksViewModel(ContentRepository repository) {
        this.repository = repository;
    }

    public static void logError(NetworksViewModel model, final Throwable err) {
        Objects.requireNonNull(model);
        Timber.d("In onError()%s", err.getMessage());
    }

    public static void handleError(NetworksViewModel model, final Throwable err) {
        logError(model, err);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
