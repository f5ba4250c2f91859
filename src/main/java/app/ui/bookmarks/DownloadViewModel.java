/*
 * Holds a browser repository obtained from RepositoryFactory for the application; unlike
 * BrowserViewModel, the field is final after construction.
 */
package app.ui.bookmarks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core.RepositoryFactory;
import app.data.BrowserRepository;

public class DownloadViewModel extends AndroidViewModel {
    public final BrowserRepository repository;

    public DownloadViewModel(Application application) {
        super(application);
        repository = RepositoryFactory.getBrowserRepository(application);
    }
}
