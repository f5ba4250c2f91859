package com.dordalia.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import app.repository.ContentRepository;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it.
 */
public class MoviesListViewModel extends ViewModel {
    public final ContentRepository repository;

    public MoviesListViewModel(ContentRepository repository) {
        this.repository = repository;
    }
}
