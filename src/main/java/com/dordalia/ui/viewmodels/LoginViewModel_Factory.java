package com.dordalia.ui.viewmodels;

import app.repository.CastViewHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh LoginViewModel on each get(); the providers are asked only then.
 */
public final class LoginViewModel_Factory implements Factory {
    public final Provider<CastViewHelper> authRepositoryProvider;

    public LoginViewModel_Factory(Provider<CastViewHelper> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public Object get() {
        return new LoginViewModel(authRepositoryProvider.get());
    }
}
