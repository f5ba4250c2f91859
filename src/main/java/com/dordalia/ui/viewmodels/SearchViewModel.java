package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import app.repository.ContentRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import responses.CommentsResponse;
import timber.log.Timber;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it and
 * the catalogue the search tab shows before anything is typed ({@link #result}).
 */
public class SearchViewModel extends ViewModel {
    public final ContentRepository repository;
    /** The repository under the name the search query mapper reads. */
    public final ContentRepository mediaRepository;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData<CommentsResponse> result = new MutableLiveData<>();

    public SearchViewModel(ContentRepository repository) {
        this.repository = repository;
        this.mediaRepository = repository;
    }

    /** Each call sends a new request; the answer is posted to {@link #result}, errors are logged. */
    public void load() {
        compositeDisposable.add(repository.apiService.getHomeContent(repository.settingsProvider.getSettings().getApiToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::setValue, err -> logError(this, err)));
    }

    public static void logError(SearchViewModel model, final Throwable err) {
        Objects.requireNonNull(model);
        Timber.d("In onError()%s", err.getMessage());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
