/*
 * Dagger factory for HomeViewModel: each get asks both providers and returns a new instance, so
 * nothing is cached between calls.
 */
package com.dordalia.ui.viewmodels;

import app.repository.ContentRepository;
import settings.SettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh HomeViewModel on each get(); the providers are asked only then.
 */
public final class HomeViewModel_Factory implements Factory {
    public final Provider<ContentRepository> repositoryProvider;
    public final Provider<SettingsProvider> settingsProviderProvider;

    public HomeViewModel_Factory(Provider<ContentRepository> repositoryProvider, Provider<SettingsProvider> settingsProviderProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProviderProvider = settingsProviderProvider;
    }

    @Override
    public Object get() {
        // Returns Object because the raw Factory interface is implemented; callers must cast to
        // HomeViewModel.
        return new HomeViewModel(repositoryProvider.get(), settingsProviderProvider.get());
    }
}
