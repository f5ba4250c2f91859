package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.dordalia.data.model.genres.GenresByID;

import java.util.Objects;

import app.callbacks.NetworkErrorConsumer;
import app.repository.ContentRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it and
 * the networks the home screen and the browse tab ask the repository for ({@link #networksData}).
 */
public class NetworksViewModel extends ViewModel {
    public final ContentRepository repository;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData<GenresByID> networksData = new MutableLiveData<>();
    /** The networks under the name the browse tab reads; the same LiveData as networksData. */
    public final MutableLiveData<GenresByID> networks = networksData;
    public final PagedList.Config pagingConfig = new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();

    public NetworksViewModel(ContentRepository repository) {
        this.repository = repository;
    }

    /**
     * Each call sends a new request; the networks are posted to {@link #networks}, errors are
     * logged.
     */
    public void fetchNetworks() {
        compositeDisposable.add(repository.apiService.getNetworks(repository.settingsProvider.getSettings().getApiKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networks::setValue, new NetworkErrorConsumer(this, 0)));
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
