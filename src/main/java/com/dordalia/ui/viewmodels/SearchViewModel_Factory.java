package com.dordalia.ui.viewmodels;

import app.repository.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh SearchViewModel on each get(); the providers are asked only then.
 */
public final class SearchViewModel_Factory implements Factory {
    public final Provider<ContentRepository> repositoryProvider;

    public SearchViewModel_Factory(Provider<ContentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new SearchViewModel(repositoryProvider.get());
    }
}
