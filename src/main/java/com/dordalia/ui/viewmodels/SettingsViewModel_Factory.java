/*
 * A Dagger Factory that keeps providers for a DataHolder, a ContentRepository and a
 * SettingsProvider. On each get(), it passes one value from each to the SettingsViewModel
 * constructor in that order, and it returns Object because it implements the raw Factory type.
 */
package com.dordalia.ui.viewmodels;

import app.repository.ContentRepository;
import app.repository.DataHolder;
import settings.SettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh SettingsViewModel on each get(); the providers are asked only then.
 */
public final class SettingsViewModel_Factory implements Factory {
    public final Provider<DataHolder> dataHolderProvider;
    public final Provider<ContentRepository> repositoryProvider;
    public final Provider<SettingsProvider> settingsProviderProvider;

    public SettingsViewModel_Factory(Provider<DataHolder> dataHolderProvider, Provider<ContentRepository> repositoryProvider, Provider<SettingsProvider> settingsProviderProvider) {
        this.dataHolderProvider = dataHolderProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProviderProvider = settingsProviderProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked once per get(). Whether view models share a repository or
        // settings instance depends on how those providers are scoped.
        return new SettingsViewModel(dataHolderProvider.get(), repositoryProvider.get(), settingsProviderProvider.get());
    }
}
