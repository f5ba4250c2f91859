package com.dordalia.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import app.repository.ContentRepository;
import settings.SettingsProvider;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it.
 */
public class SerieDetailViewModel extends ViewModel {
    public final ContentRepository repository;
    public final SettingsProvider settingsManager;

    public SerieDetailViewModel(ContentRepository repository, SettingsProvider settingsManager) {
        this.repository = repository;
        this.settingsManager = settingsManager;
    }
}
