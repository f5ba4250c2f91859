package com.dordalia.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import app.http.interceptor.ApiService;
import app.repository.ContentRepository;
import settings.SettingsProvider;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it.
 */
public class UpcomingViewModel extends ViewModel {
    public final ContentRepository repository;
    public final SettingsProvider settingsProvider;
    public final ApiService apiService;

    public UpcomingViewModel(ContentRepository repository, SettingsProvider settingsProvider, ApiService apiService) {
        this.repository = repository;
        this.settingsProvider = settingsProvider;
        this.apiService = apiService;
    }
}
