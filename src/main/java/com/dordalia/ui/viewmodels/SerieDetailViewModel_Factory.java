/*
 * A Dagger Factory that keeps a ContentRepository provider and a SettingsProvider provider. On
 * each get(), it hands one value from each to the SerieDetailViewModel constructor, repository
 * first.
 */
package com.dordalia.ui.viewmodels;

import app.repository.ContentRepository;
import settings.SettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh SerieDetailViewModel on each get(); the providers are asked only then.
 */
public final class SerieDetailViewModel_Factory implements Factory {
    public final Provider<ContentRepository> repositoryProvider;
    public final Provider<SettingsProvider> settingsManagerProvider;

    public SerieDetailViewModel_Factory(Provider<ContentRepository> repositoryProvider, Provider<SettingsProvider> settingsManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsManagerProvider = settingsManagerProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the constructor's (repository, settingsManager).
        return new SerieDetailViewModel(repositoryProvider.get(), settingsManagerProvider.get());
    }
}
