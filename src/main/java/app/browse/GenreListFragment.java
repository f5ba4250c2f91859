/*
 * Builds the titles-by-genre browse tab the same way as the series tab: a fragment-scoped
 * GenresViewModel from the injected factory, a three-column GridAdapter, a loader shown until the
 * observed genres arrive, and a spinner filled with them. Unlike the series tab, there is no empty
 * view. A null or empty result just hides the loader and leaves the spinner with no items and no
 * selection listener.
 */
package app.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.GenresViewModel;

import javax.inject.Inject;

import databinding.FragmentGenreListBinding;

/**
 * Browse tab of titles by genre: a spinner of the backend's genres; picking one shows the genre's
 * titles in a three-column grid (GenreSelectionListener).
 */
public class GenreListFragment extends Fragment implements Injectable {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public FragmentGenreListBinding binding;
    public GenresViewModel viewModel;
    public GridAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_genre_list, container, false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(GenresViewModel.class);
        adapter = new GridAdapter(getContext(), 3);
        binding.loader.setVisibility(View.VISIBLE);
        // The button's behaviour lives in ClickHandler kind 0, which is handed this fragment.
        binding.actionButton.setOnClickListener(new ClickHandler(this, 0));
        viewModel.loadGenres();
        viewModel.genres.observe(getViewLifecycleOwner(), genres -> {
            binding.loader.setVisibility(View.GONE);
            if (genres != null && genres.getGenres() != null && !genres.getGenres().isEmpty()) {
                binding.genreSpinner.setItem(genres.getGenres());
                binding.genreSpinner.setOnItemSelectedListener(new GenreSelectionListener(this));
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter before nulling the binding lets the recycler view release it.
        // After this point, binding stays null until the next onCreateView.
        binding.recyclerView.setAdapter(null);
        binding = null;
    }
}
