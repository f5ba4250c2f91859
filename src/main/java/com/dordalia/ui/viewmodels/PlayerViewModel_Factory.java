/*
 * A Dagger Factory that stores a ContentRepository provider and an AdStore provider. On each
 * get(), it passes one value from each to the PlayerViewModel constructor, repository first.
 */
package com.dordalia.ui.viewmodels;

import app.repository.AdStore;
import app.repository.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh PlayerViewModel on each get(); the providers are asked only then.
 */
public final class PlayerViewModel_Factory implements Factory {
    public final Provider<ContentRepository> repositoryProvider;
    public final Provider<AdStore> adStoreProvider;

    public PlayerViewModel_Factory(Provider<ContentRepository> repositoryProvider, Provider<AdStore> adStoreProvider) {
        this.repositoryProvider = repositoryProvider;
        this.adStoreProvider = adStoreProvider;
    }

    @Override
    public Object get() {
        // The raw Factory type makes get() return Object, so callers cast the result.
        return new PlayerViewModel(repositoryProvider.get(), adStoreProvider.get());
    }
}
