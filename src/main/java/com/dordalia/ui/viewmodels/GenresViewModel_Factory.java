package com.dordalia.ui.viewmodels;

import cache.LocalCache;

import factories.Factory;

import providers.Provider;

import app.repository.ContentRepository;

import settings.SettingsProvider;

/**
 * Each get() builds a fresh GenresViewModel, which constructs all fifteen feeds again. Arguments
 * go in constructor order: repository, cache, settings.
 */
public final class GenresViewModel_Factory implements Factory {
    public final Provider<ContentRepository> apiServiceProvider;
    public final Provider<LocalCache> cacheProvider;
    public final Provider<SettingsProvider> schedulerProvider;


    public GenresViewModel_Factory(Provider<ContentRepository> apiServiceProvider,
            Provider<LocalCache> cacheProvider, Provider<SettingsProvider> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.cacheProvider = cacheProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        return new GenresViewModel(apiServiceProvider.get(), cacheProvider.get(), schedulerProvider.get());
    }
}
