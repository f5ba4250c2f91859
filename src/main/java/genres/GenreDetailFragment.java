package genres;

import androidx.fragment.app.Fragment;
import com.dordalia.di.Injectable;
import settings.SettingsProvider;

/**
 * The fragment the dependency graph fills with the fields below when it is created.
 */
public class GenreDetailFragment extends Fragment implements Injectable {
    public SettingsProvider settingsProvider;
}
