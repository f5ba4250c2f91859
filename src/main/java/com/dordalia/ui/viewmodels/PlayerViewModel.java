package com.dordalia.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import app.repository.AdStore;
import app.repository.ContentRepository;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it.
 */
public class PlayerViewModel extends ViewModel {
    public final ContentRepository repository;
    public final AdStore adStore;

    public PlayerViewModel(ContentRepository repository, AdStore adStore) {
        this.repository = repository;
        this.adStore = adStore;
    }
}
