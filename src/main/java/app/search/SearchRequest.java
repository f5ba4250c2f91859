package app.search;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.ContentRepository;
import com.dordalia.di.Injectable;
import managers.AdConfig2;
import settings.SettingsProvider;

/**
 * The fragment the dependency graph fills with the fields below when it is created.
 */
public class SearchRequest extends Fragment implements Injectable {
    public AdManager adManager;
    public AdConfig2 adConfig;
    public SettingsProvider settingsProvider;
    public ContentRepository contentRepository;
    public AdStore adStore;
    public ViewModelProvider.Factory viewModelFactory;
}
