package com.dordalia.ui.viewmodels;

import app.repository.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh MoviesListViewModel on each get(); the providers are asked only then.
 */
public final class MoviesListViewModel_Factory implements Factory {
    public final Provider<ContentRepository> repositoryProvider;

    public MoviesListViewModel_Factory(Provider<ContentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new MoviesListViewModel(repositoryProvider.get());
    }
}
