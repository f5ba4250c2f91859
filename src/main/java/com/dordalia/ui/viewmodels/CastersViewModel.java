/*
 * Keeps a ContentRepository, a query LiveData, a twelve-item paging config and a disposable set
 * that is cleared along with the model.
 */
package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;



import app.repository.ContentRepository;
import io.reactivex.disposables.CompositeDisposable;
import androidx.paging.PagedList;

public class CastersViewModel extends ViewModel {

    public final ContentRepository apiService;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<String> query = new MutableLiveData<>();

    /**
     * Pages of twelve, with prefetch and first load also twelve, no placeholders and no bound on
     * loaded items.
     */
    public final PagedList.Config pagingConfig = new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();

    public CastersViewModel(ContentRepository apiService) {

        new MutableLiveData<>();
        new MutableLiveData<>();
        this.apiService = apiService;

    }

    @Override
    public void onCleared() {
        super.onCleared();
        // clear() disposes whatever was added and leaves the set usable.
        disposables.clear();
    }

}
