/*
 * Builds GenresViewModel instances for Dagger from a repository, a cached ApiService and a
 * settings provider.
 */
package com.dordalia.ui.viewmodels;

import app.http.interceptor.ApiService;

import dagger.internal.Factory;


import app.repository.ContentRepository;

import settings.SettingsProvider;
import javax.inject.Provider;

public final class GenresViewModel_Factory implements Factory {
    public final Provider<ContentRepository> apiServiceProvider;
    public final Provider<ApiService> cacheProvider;
    public final Provider<SettingsProvider> schedulerProvider;


    public GenresViewModel_Factory(Provider<ContentRepository> apiServiceProvider,
            Provider<ApiService> cacheProvider, Provider<SettingsProvider> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.cacheProvider = cacheProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Creates a new model per call, with the providers called in argument order, and the
        // constructor builds all the feed lists at once.
        return new GenresViewModel(apiServiceProvider.get(), cacheProvider.get(), schedulerProvider.get());
    }
}
