package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import app.media.paging.MediaPage;
import app.repository.CastViewHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it and
 * the signed-in user's profile ({@link #userDetail}) that loadUserDetail asks for.
 */
public class LoginViewModel extends ViewModel {
    public final CastViewHelper authRepository;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData<MediaPage> userDetail = new MutableLiveData<>();

    public LoginViewModel(CastViewHelper authRepository) {
        this.authRepository = authRepository;
    }

    public void loadUserDetail() {
        compositeDisposable.add(authRepository.getUserDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDetail::setValue, error -> logError(this, error)));
    }

    public static void logError(LoginViewModel model, final Throwable err) {
        Objects.requireNonNull(model);
        Timber.d("In onError()%s", err.getMessage());
    }

    public static void handleError(LoginViewModel model, final Throwable err) {
        logError(model, err);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
