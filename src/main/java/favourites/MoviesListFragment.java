package favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.GridAdapter;
import app.manager.AdManager;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.GenresViewModel;
import com.dordalia.ui.viewmodels.MoviesListViewModel;

import javax.inject.Inject;

import settings.SettingsProvider;

/**
 * A title list of the browse tab, as the dependency graph fills it: all movies, all series or all
 * anime (the genres view model's paged feeds 13, 14 and 15, picked by the "feed" argument; 12, the live
 * streams, for StreamGenresFragment), three
 * to a row; the next page loads as the user scrolls; a tap opens the title's details.
 */
public class MoviesListFragment extends Fragment implements Injectable {
    public static final String FEED = "feed";

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public CastViewHelper castViewHelper;
    public ContentRepository contentRepository;
    public SettingsProvider settingsProvider;
    public AdManager adManager;
    public MoviesListViewModel moviesListViewModel;
    public GenresViewModel genresViewModel;
    public GridAdapter adapter;

    /** The list of the given feed: 13 movies, 14 series, 15 anime. */
    public static MoviesListFragment of(int feed) {
        MoviesListFragment fragment = new MoviesListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(FEED, feed);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_media_list, container, false);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        genresViewModel = new ViewModelProvider(this, viewModelFactory).get(GenresViewModel.class);
        adapter = new GridAdapter(getContext(), 3);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(requireActivity(), 0), true));
        list.setAdapter(adapter);
        int feed = requireArguments().getInt(FEED);
        LiveData<PagedList<Media>> titles = feed == 15 ? genresViewModel.feed15 : feed == 14 ? genresViewModel.feed14 : feed == 12 ? genresViewModel.feed12 : genresViewModel.feed13;
        titles.observe(getViewLifecycleOwner(), adapter::submitList);
        return root;
    }
}
