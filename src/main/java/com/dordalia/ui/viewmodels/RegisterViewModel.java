/*
 * Sends a name, email and password to the backend's register call off the main thread. The outcome
 * is wrapped in a PaymentResult2 and set on the main thread. Every call returns the same LiveData
 * object, so a screen may observe either the return value or the field. Each call starts a new
 * request whose result overwrites the previous one.
 */
package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.http.interceptor.PaymentResult2;
import app.repository.CastViewHelper;
import auth.LoginResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The registration screen's view model: register posts the backend's answer (the new account's
 * tokens) or its error to {@link #registerResult}.
 */
public class RegisterViewModel extends ViewModel {
    public final CastViewHelper authRepository;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData<PaymentResult2<LoginResponse>> registerResult = new MutableLiveData<>();

    public RegisterViewModel(CastViewHelper authRepository) {
        this.authRepository = authRepository;
    }

    public MutableLiveData<PaymentResult2<LoginResponse>> register(String name, String email, String password) {
        compositeDisposable.add(authRepository.api.register(name, email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> registerResult.setValue(PaymentResult2.success(answer)), error -> {
                    Timber.d("In onError()%s", error.getMessage());
                    // The error's message becomes the result's message, and the result carries no
                    // data; a throwable without a message yields a null message.
                    registerResult.setValue(PaymentResult2.error(error.getMessage(), null));
                }));
        // This returns immediately, before the request answers; the value arrives later.
        return registerResult;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
