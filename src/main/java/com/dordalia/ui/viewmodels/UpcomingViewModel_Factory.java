/*
 * Supplies UpcomingViewModel to the dependency graph. Three providers are stored at construction,
 * and get() asks each one once, in the order repository, settings, ApiService, which matches the
 * view model's constructor.
 */
package com.dordalia.ui.viewmodels;

import app.http.interceptor.ApiService;
import app.repository.ContentRepository;
import settings.SettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh UpcomingViewModel on each get(); the providers are asked only then.
 */
public final class UpcomingViewModel_Factory implements Factory {
    public final Provider<ContentRepository> repositoryProvider;
    public final Provider<SettingsProvider> settingsProviderProvider;
    public final Provider<ApiService> apiServiceProvider;

    public UpcomingViewModel_Factory(Provider<ContentRepository> repositoryProvider, Provider<SettingsProvider> settingsProviderProvider, Provider<ApiService> apiServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProviderProvider = settingsProviderProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public Object get() {
        // Returns Object under the raw Factory interface; each call builds a new view model and
        // nothing is cached.
        return new UpcomingViewModel(repositoryProvider.get(), settingsProviderProvider.get(), apiServiceProvider.get());
    }
}
