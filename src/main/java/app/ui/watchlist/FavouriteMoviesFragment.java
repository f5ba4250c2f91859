/*
 * Shows the user's saved movies in a three-column grid and chooses the data source on each
 * refresh. When watchlist sync is on and the user has a token, it reads the remote watchlist
 * through LoginViewModel; otherwise it reads the local favourites in MoviesListViewModel.
 * observeFavourites detaches both sources, then attaches the chosen one. It runs when the view is
 * built, on every resume, and when the fragment becomes visible. The fragment is also the
 * VisibilityListener for its FavouriteAdapter, and onMediaSelected deletes the given title through
 * the repository's DAO.
 */
package app.ui.watchlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.EmptyStateBinding;
import app.manager.AdManager;
import settings.SettingsProvider;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import app.ui.dialog.LiveDataObserver;
import app.ui.listeners.ScreenObserver;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;

import com.dordalia.R;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.MoviesListViewModel;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class FavouriteMoviesFragment extends Fragment implements Injectable, VisibilityListener {

    @Inject
    public ContentRepository posterLoader;

    @Inject
    public CastViewHelper favouriteRepo;

    /**
     * Used here only to read the signed-in user's token.
     */
    @Inject
    public AdManager detailRepo;

    /**
     * Used here only to read the watchlist sync flag.
     */
    @Inject
    public SettingsProvider streamRepo;


    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is null whenever no view
     * exists.
     */
    public EmptyStateBinding binding;

    public MoviesListViewModel moviesViewModel;
    public LoginViewModel loginViewModel;
    public FavouriteAdapter mediaAdapter;
    /**
     * Built in onCreateView together with mediaAdapter.
     */
    public SeriesAdapter seriesAdapter;
    /** seriesAdapter under the name the local favourites observer reads. */
    public SeriesAdapter adapter;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public FavouriteMoviesFragment() {

    }


    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Only a change to visible triggers a reload; becoming hidden does nothing.
        if (isVisible) {
            observeFavourites();
        }
    }

    /** Removes the title from the titles saved on the device. */
    @Override
    public void onMediaSelected(com.dordalia.data.local.entity.Media media) {
        posterLoader.mediaDao.delete(media);
    }

    public final void observeFavourites() {

        // Both sources are cleared first, so repeated calls from onResume or a switch between
        // remote and local never leave two observers feeding the screen.
        loginViewModel.watchlist.removeObservers(getViewLifecycleOwner());
        moviesViewModel.favouriteMovies.removeObservers(getViewLifecycleOwner());

        // Signed-in users with the remote watchlist enabled read it through the login view model
        if (streamRepo.getSettings().getWatchlistSync() == 1 && detailRepo.getUserData().getToken() != null) {
            // The load starts before the observer attaches, so the watchlist LiveData delivers the
            // fetched result to the new observer.
            loginViewModel.loadWatchlist();

            loginViewModel.watchlist.observe(getViewLifecycleOwner(), new ScreenObserver(this, 5));


        } else {
            // Local path, used when sync is off or no token is present, for example a signed-out
            // user.
            moviesViewModel.favouriteMovies.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 5));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourite_movies, container, false);


        // Both view models are scoped to this fragment, so they outlive a rebuilt view while the
        // fragment itself stays.
        moviesViewModel = new ViewModelProvider(this, viewModelFactory).get(MoviesListViewModel.class);
        loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);

        seriesAdapter = new SeriesAdapter(posterLoader);
        // The same SeriesAdapter instance is kept under a second field name.
        adapter = seriesAdapter;
        // The fragment passes itself as the listener, so this adapter's callbacks land in
        // onVisibilityChanged and onMediaSelected here.
        mediaAdapter = new FavouriteAdapter(posterLoader, favouriteRepo, this);

        // This must run after both view models exist, because observeFavourites reads them
        // immediately.
        observeFavourites();


        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The decoration is built with a span of 3, matching the grid, and spacing converted from
        // 0 dp.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.recyclerView.setHasFixedSize(true);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the binding is dropped, so the RecyclerView no longer
        // holds it once the view is gone.
        binding.recyclerView.setAdapter(null);
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running on resume picks up any change to the sync setting or login state made while
        // the screen was away.
        observeFavourites();
    }
}
