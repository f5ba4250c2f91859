package com.dordalia.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import app.repository.ContentRepository;
import settings.SettingsProvider;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it.
 */
public class StreamingDetailViewModel extends ViewModel {
    public final ContentRepository repository;
    public final SettingsProvider settingsProvider;

    public StreamingDetailViewModel(ContentRepository repository, SettingsProvider settingsProvider) {
        this.repository = repository;
        this.settingsProvider = settingsProvider;
    }
}
