package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import app.repository.ContentRepository;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it,
 * the name of the list the home "see all" dialogs page through ({@link #type}) and their paging
 * config.
 */
public class StreamingGenresViewModel extends ViewModel {
    public final ContentRepository repository;
    public final MutableLiveData<String> type = new MutableLiveData<>();
    public final PagedList.Config config = new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();

    public StreamingGenresViewModel(ContentRepository repository) {
        this.repository = repository;
    }
}
