/*
 * Builds CastersViewModel instances for Dagger; of its three providers, only the repository one
 * feeds the model.
 */
package com.dordalia.ui.viewmodels;

import app.http.interceptor.ApiService;

import dagger.internal.Factory;


import app.repository.ContentRepository;

import settings.SettingsProvider;
import javax.inject.Provider;

public final class CastersViewModel_Factory implements Factory {
    public final Provider<ContentRepository> apiServiceProvider;
    public final Provider<ApiService> cacheProvider;
    public final Provider<SettingsProvider> schedulerProvider;

    public CastersViewModel_Factory(Provider<ContentRepository> apiServiceProvider,
            Provider<ApiService> cacheProvider, Provider<SettingsProvider> schedulerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.cacheProvider = cacheProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Every get() runs all three providers in this order, so creating one model also triggers
        // whatever those providers do, and each call returns a new instance.
        ContentRepository apiService = apiServiceProvider.get();
        // The other providers are resolved but not passed on.
        cacheProvider.get();
        schedulerProvider.get();
        return new CastersViewModel(apiService);
    }
}
