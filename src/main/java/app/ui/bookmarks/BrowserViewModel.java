/*
 * Holds the browser repository, built from the application by RepositoryFactory, which the
 * edit-bookmark dialog and callbacks use to reach the database.
 */
package app.ui.bookmarks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core.RepositoryFactory;
import app.data.BrowserRepository;

public class BrowserViewModel extends AndroidViewModel {
    public BrowserRepository repository;

    public BrowserViewModel(Application application) {
        super(application);
        repository = RepositoryFactory.getBrowserRepository(application);
    }
}
