package com.dordalia.ui.viewmodels;

import app.repository.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh StreamingGenresViewModel on each get(); the providers are asked only then.
 */
public final class StreamingGenresViewModel_Factory implements Factory {
    public final Provider<ContentRepository> repositoryProvider;

    public StreamingGenresViewModel_Factory(Provider<ContentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new StreamingGenresViewModel(repositoryProvider.get());
    }
}
