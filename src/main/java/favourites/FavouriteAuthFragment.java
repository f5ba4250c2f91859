package favourites;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.CastViewHelper;
import com.dordalia.di.Injectable;
import settings.SettingsProvider;

/**
 * The fragment the dependency graph fills with the fields below when it is created.
 */
public class FavouriteAuthFragment extends Fragment implements Injectable {
    public ViewModelProvider.Factory viewModelFactory;
    public AdStore adStore;
    public CastViewHelper castViewHelper;
    public SettingsProvider settingsProvider;
    public AdManager adManager;
}
