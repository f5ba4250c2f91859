package app.browse;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.dordalia.di.Injectable;

/**
 * The fragment the dependency graph fills with the fields below when it is created.
 */
public class GenreListFragment extends Fragment implements Injectable {
    public ViewModelProvider.Factory viewModelFactory;
}
