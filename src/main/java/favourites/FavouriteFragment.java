package favourites;

import androidx.fragment.app.Fragment;
import com.dordalia.di.Injectable;
import settings.SettingsProvider;

/**
 * The fragment the dependency graph fills with the fields below when it is created.
 */
public class FavouriteFragment extends Fragment implements Injectable {
    public SettingsProvider settingsProvider;
}
