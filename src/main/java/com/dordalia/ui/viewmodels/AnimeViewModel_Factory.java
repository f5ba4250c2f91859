/*
 * Builds AnimeViewModel instances for Dagger from three providers.
 */
package com.dordalia.ui.viewmodels;

import dagger.internal.Factory;


import app.repository.AdStore;
import app.repository.ContentRepository;

import settings.SettingsProvider;
import javax.inject.Provider;

public final class AnimeViewModel_Factory implements Factory {

    public final Provider<AdStore> repositoryProvider;
    public final Provider<ContentRepository> apiServiceProvider;
    public final Provider<SettingsProvider> schedulerProvider;


    public AnimeViewModel_Factory(Provider<AdStore> repositoryProvider,
            Provider<ContentRepository> apiServiceProvider, Provider<SettingsProvider> schedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Each call creates a new model and calls each provider once, in the order repository, api
        // service, settings; whether values are shared depends on how those providers scope them.
        return new AnimeViewModel(repositoryProvider.get(),apiServiceProvider.get(), schedulerProvider.get());
    }
}
