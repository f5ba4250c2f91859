package favourites;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.manager.AdManager;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.MoviesListViewModel;
import settings.SettingsProvider;

/**
 * The fragment the dependency graph fills with the fields below when it is created.
 */
public class MoviesListFragment extends Fragment implements Injectable {
    public ViewModelProvider.Factory viewModelFactory;
    public CastViewHelper castViewHelper;
    public ContentRepository contentRepository;
    public SettingsProvider settingsProvider;
    public AdManager adManager;
    public MoviesListViewModel moviesListViewModel;
}
