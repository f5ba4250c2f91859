package com.dordalia.ui.viewmodels;

import app.repository.CastViewHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh RegisterViewModel on each get(); the providers are asked only then.
 */
public final class RegisterViewModel_Factory implements Factory {
    public final Provider<CastViewHelper> authRepositoryProvider;

    public RegisterViewModel_Factory(Provider<CastViewHelper> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public Object get() {
        return new RegisterViewModel(authRepositoryProvider.get());
    }
}
