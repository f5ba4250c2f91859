package com.dordalia.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import app.repository.ContentRepository;
import app.repository.DataHolder;
import settings.SettingsProvider;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it.
 */
public class SettingsViewModel extends ViewModel {
    public final DataHolder dataHolder;
    public final ContentRepository repository;
    public final SettingsProvider settingsProvider;

    public SettingsViewModel(DataHolder dataHolder, ContentRepository repository, SettingsProvider settingsProvider) {
        this.dataHolder = dataHolder;
        this.repository = repository;
        this.settingsProvider = settingsProvider;
    }
}
