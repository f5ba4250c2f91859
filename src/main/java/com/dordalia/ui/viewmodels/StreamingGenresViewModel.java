package com.dordalia.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.dordalia.data.local.entity.Media;

import app.dispatch2.GenreQueryFunction;
import app.repository.ContentRepository;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it,
 * the name of the list the home "see all" dialogs page through ({@link #type}) and their paging
 * config.
 */
public class StreamingGenresViewModel extends ViewModel {
    public final ContentRepository repository;
    public final MutableLiveData<String> type = new MutableLiveData<>();
    /** The list name under the streaming dialog's name; the same LiveData as type. */
    public final MutableLiveData<String> streamType = type;
    public LiveData<PagedList<Media>> mediaList;
    public final PagedList.Config config = new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();

    public StreamingGenresViewModel(ContentRepository repository) {
        this.repository = repository;
    }

    /**
     * The titles of the list named by type, one page after another. Built once; setting a new
     * name swaps in a fresh source.
     */
    @SuppressWarnings("unchecked")
    public LiveData<PagedList<Media>> getMediaList() {
        if (mediaList == null) {
            GenreQueryFunction query = new GenreQueryFunction(this);
            mediaList = Transformations.switchMap(type, name -> (LiveData<PagedList<Media>>) query.apply(name));
        }
        return mediaList;
    }
}
