package com.dordalia.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dordalia.data.local.entity.History;

import java.util.List;

import app.repository.ContentRepository;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it and
 * the watch history ({@link #moviesList}) that the home "continue watching" row shows.
 */
public class MoviesListViewModel extends ViewModel {
    public final ContentRepository repository;
    public final LiveData<List<History>> moviesList;

    public MoviesListViewModel(ContentRepository repository) {
        this.repository = repository;
        this.moviesList = repository.getAllHistory();
    }
}
