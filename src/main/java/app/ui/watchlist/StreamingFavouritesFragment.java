/*
 * Shows the user's saved streaming titles in a two-column grid. Like the movie favourites screen,
 * it chooses between the remote watchlist in LoginViewModel, used when sync is on and a token
 * exists, and local favourite streams in StreamingDetailViewModel. observeStreams detaches both
 * sources before attaching one, and it runs on view creation, every resume and each change to
 * visible. The resume and visible paths also force a full redraw of mediaAdapter. The fragment
 * acts as the VisibilityListener for that adapter, and onMediaSelected deletes a title through the
 * repository's DAO.
 */
package app.ui.watchlist;

import android.annotation.SuppressLint;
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
import app.ui.account.AccountObserver;
import app.ui.streaming.StreamingObserver;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;

import com.dordalia.R;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.StreamingDetailViewModel;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class StreamingFavouritesFragment extends Fragment implements Injectable, VisibilityListener {

    @Inject
    public ContentRepository posterLoader;
    /**
     * Used here only for the watchlist sync flag.
     */
    @Inject
    public SettingsProvider streamRepo;
    @Inject
    public CastViewHelper favouriteRepo;
    /**
     * Used here only for the signed-in user's token.
     */
    @Inject
    public AdManager detailRepo;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public LoginViewModel loginViewModel;
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is null whenever no view
     * exists.
     */
    public EmptyStateBinding binding;

    public StreamingDetailViewModel streamingViewModel;
    public StreamingMediaAdapter mediaAdapter;
    public StreamAdapter streamAdapter;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public StreamingFavouritesFragment() {

    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            observeStreams();
            // A full redraw of every row, which is why the lint warning is suppressed;
            // mediaAdapter exists once onCreateView has run.
            mediaAdapter.notifyDataSetChanged();

        }
    }

    /** Removes the title from the titles saved on the device. */
    @Override
    public void onMediaSelected(com.dordalia.data.local.entity.Media media) {
        posterLoader.mediaDao.delete(media);
    }

    public final void observeStreams() {

        loginViewModel.watchlist.removeObservers(getViewLifecycleOwner());
        // Clearing both sources first prevents duplicate observers when this runs again from
        // onResume or onVisibilityChanged.
        streamingViewModel.favouriteStreams.removeObservers(getViewLifecycleOwner());

        // Signed-in users with the remote watchlist enabled read it through the login view model
        if (streamRepo.getSettings().getWatchlistSync() == 1 && detailRepo.getUserData().getToken() != null) {
            // The fetch starts before the observer attaches, so the watchlist LiveData delivers
            // its result to the new observer.
            loginViewModel.loadWatchlist();

            loginViewModel.watchlist.observe(getViewLifecycleOwner(), new AccountObserver(this, 6));


        } else {
            // Local path, taken when sync is off or there is no token, for example for a
            // signed-out user.
            streamingViewModel.favouriteStreams.observe(getViewLifecycleOwner(), new StreamingObserver(this, 3));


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
        // This screen reuses the movie favourites layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourite_movies, container, false);


        // Both view models are scoped to this fragment and survive a rebuilt view while it lives.
        streamingViewModel = new ViewModelProvider(this, viewModelFactory).get(StreamingDetailViewModel.class);
        loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);

        streamAdapter = new StreamAdapter(posterLoader, streamRepo);
        // This fragment is passed as the VisibilityListener; note that this constructor takes the
        // listener before the cast helper.
        mediaAdapter = new StreamingMediaAdapter(posterLoader, streamRepo, this, favouriteRepo);

        // This must come after the view models exist, because observeStreams reads them at once.
        observeStreams();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The grid has two columns, while the decoration is built with a span of 1 and spacing
        // converted from 1 dp.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 1), true));
        binding.recyclerView.setHasFixedSize(true);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the binding is dropped, so the RecyclerView releases it
        // along with the view.
        binding.recyclerView.setAdapter(null);
        binding = null;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        observeStreams();
        // onCreateView always runs before onResume, so mediaAdapter is set here; every visible row
        // is redrawn.
        mediaAdapter.notifyDataSetChanged();
    }
}
