/*
 * Runs account requests through the repository on the IO scheduler and posts their answers on the
 * main thread into LiveData fields that screens observe. Requests that return their target
 * LiveData go through post, which wraps each answer as a PaymentResult2 success or error. The
 * profile and watchlist loaders post raw values and only log failures. All subscriptions share
 * compositeDisposable, which onCleared clears.
 */
package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import app.http.interceptor.PaymentResult2;
import app.media.paging.MediaPage;
import app.repository.CastViewHelper;
import auth.LoginResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import watchlist.WatchlistResponse;

/**
 * The signed-in user's view model: sign-in, the user's profile ({@link #userDetail}) and its update,
 * the password reset, the watchlist, and the favourite/watchlist marks the details screens post.
 * Requests that a screen waits on post a {@link PaymentResult2} (SUCCESS with the answer, or ERROR).
 */
public class LoginViewModel extends ViewModel {
    public final CastViewHelper authRepository;
    /** The same repository as authRepository, under the home dialogs' name. */
    public final CastViewHelper repository;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** The same disposables, under the name some callers use. */
    public final CompositeDisposable disposables = compositeDisposable;
    /**
     * userDetail holds the raw profile with no success or error wrapper, unlike profileResult.
     */
    public final MutableLiveData<MediaPage> userDetail = new MutableLiveData<>();
    public final MutableLiveData<PaymentResult2<LoginResponse>> loginResult = new MutableLiveData<>();
    public final MutableLiveData<PaymentResult2<MediaPage>> profileResult = new MutableLiveData<>();
    public final MutableLiveData<PaymentResult2<MediaPage>> passwordResult = new MutableLiveData<>();
    public final MutableLiveData<PaymentResult2<MediaPage>> passwordUpdateResult = new MutableLiveData<>();
    public final MutableLiveData<MediaPage> watchlist = new MutableLiveData<>();
    public final MutableLiveData<WatchlistResponse> favoriteLiveData = new MutableLiveData<>();
    public final MutableLiveData<WatchlistResponse> favoriteOnlineMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<WatchlistResponse> watchlistStatus = new MutableLiveData<>();

    public LoginViewModel(CastViewHelper authRepository) {
        this.authRepository = authRepository;
        this.repository = authRepository;
    }

    /**
     * On failure only a log line is written and userDetail keeps its previous value, so observers
     * see nothing new.
     */
    public void loadUserDetail() {
        compositeDisposable.add(authRepository.secondaryInterceptor.getUserDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDetail::setValue, error -> logError(this, error)));
    }

    public void loadWatchlist() {
        compositeDisposable.add(authRepository.api.getWatchlist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(watchlist::setValue, error -> logError(this, error)));
    }

    /**
     * Returns the shared loginResult, not a new LiveData, so every attempt posts into the same
     * field and an observer attached later gets the last attempt's result.
     */
    public MutableLiveData<PaymentResult2<LoginResponse>> login(String email, String password) {
        return post(authRepository.api.login(email, password), loginResult);
    }

    public MutableLiveData<PaymentResult2<MediaPage>> updateProfile(String name, String email, String password) {
        return post(authRepository.api.updateUser(name, email, password), profileResult);
    }

    /** Asks the backend whether an access code lets the user in; the answer, or null when it can't be had. */
    public MutableLiveData<app.model.status.WatchlistResponse> checkAccessCode(String code) {
        // Unlike post, each call makes its own LiveData; it gets the answer or, on any error,
        // null, so callers must treat null as failure.
        MutableLiveData<app.model.status.WatchlistResponse> result = new MutableLiveData<>();
        compositeDisposable.add(authRepository.api.checkAccessCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::setValue, error -> {
                    logError(this, error);
                    result.setValue(null);
                }));
        return result;
    }

    public MutableLiveData<PaymentResult2<MediaPage>> forgotPassword(String email) {
        // forgotPassword and resetPassword post to different fields, so a screen watching one does
        // not see the other's answers.
        return post(authRepository.api.forgotPassword(email), passwordResult);
    }

    public MutableLiveData<PaymentResult2<MediaPage>> resetPassword(String token, String email, String password) {
        return post(authRepository.api.resetPassword(token, email, password), passwordUpdateResult);
    }

    /** Runs the request and posts its answer, or its error, to result. */
    public <T> MutableLiveData<PaymentResult2<T>> post(Observable<T> request, MutableLiveData<PaymentResult2<T>> result) {
        // setValue is allowed here because observeOn delivers on the main thread; the error's
        // message may be null, and the error result carries no data.
        compositeDisposable.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> result.setValue(PaymentResult2.success(answer)), error -> {
                    logError(this, error);
                    result.setValue(PaymentResult2.error(error.getMessage(), null));
                }));
        return result;
    }

    public static void logError(LoginViewModel model, final Throwable err) {
        // requireNonNull fails fast on a null model; nothing else about the model is used.
        Objects.requireNonNull(model);
        Timber.d("In onError()%s", err.getMessage());
    }

    public static void handleError(LoginViewModel model, final Throwable err) {
        logError(model, err);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // clear, unlike dispose, cancels pending requests yet lets the container accept new ones.
        compositeDisposable.clear();
    }
}
