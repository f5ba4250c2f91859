package com.dordalia.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import app.repository.ContentRepository;
import settings.SettingsProvider;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it.
 */
public class MovieDetailViewModel extends ViewModel {
    public final ContentRepository repository;
    public final SettingsProvider settingsProvider;

    public MovieDetailViewModel(ContentRepository repository, SettingsProvider settingsProvider) {
        this.repository = repository;
        this.settingsProvider = settingsProvider;
    }
}
