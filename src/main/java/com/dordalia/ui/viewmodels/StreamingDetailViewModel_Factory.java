/*
 * Supplies StreamingDetailViewModel to the dependency graph. The constructor stores three
 * providers, and get() asks each one once, in constructor order, for the repository, the settings
 * and the ad manager.
 */
package com.dordalia.ui.viewmodels;

import app.manager.AdManager;
import app.repository.ContentRepository;
import settings.SettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh StreamingDetailViewModel on each get(); the providers are asked only then.
 */
public final class StreamingDetailViewModel_Factory implements Factory {
    public final Provider<ContentRepository> repositoryProvider;
    public final Provider<SettingsProvider> settingsProviderProvider;
    public final Provider<AdManager> authManagerProvider;

    public StreamingDetailViewModel_Factory(Provider<ContentRepository> repositoryProvider, Provider<SettingsProvider> settingsProviderProvider,
            Provider<AdManager> authManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProviderProvider = settingsProviderProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public Object get() {
        // The raw Factory interface makes the return type Object, so callers cast the result;
        // every call yields a new view model.
        return new StreamingDetailViewModel(repositoryProvider.get(), settingsProviderProvider.get(), authManagerProvider.get());
    }
}
