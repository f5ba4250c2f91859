/*
 * Builds the series-by-genre browse tab. onCreateView inflates the layout, gets a fragment-scoped
 * GenresViewModel from the injected factory, creates a three-column GridAdapter and starts the
 * genre load. It then fills the spinner once the observed genres arrive. The loader shows until
 * the first result, and a null or empty list shows the empty view instead. The observer is tied to
 * the view lifecycle, so it stops once the view is destroyed. onDestroyView then clears the
 * recycler's adapter and drops the binding.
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

import databinding.FragmentGenreFilterBinding;

/**
 * Browse tab of series by genre: a spinner of the backend's genres; picking one shows the genre's
 * series in a three-column grid (ItemSelectionListener).
 */
public class GenreFilterFragment extends Fragment implements Injectable {

    /**
     * Must be injected before onCreateView, which passes it to ViewModelProvider.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public FragmentGenreFilterBinding binding;
    public GenresViewModel genresViewModel;
    public GridAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_genre_filter, container, false);
        genresViewModel = new ViewModelProvider(this, viewModelFactory).get(GenresViewModel.class);
        adapter = new GridAdapter(getContext(), 3);
        binding.genresLoader.setVisibility(View.VISIBLE);
        // The action button opens the spinner by simulating a tap on it.
        binding.actionButton.setOnClickListener(v -> binding.genreSpinner.performClick());
        genresViewModel.loadGenres();
        genresViewModel.genres.observe(getViewLifecycleOwner(), genres -> {
            binding.genresLoader.setVisibility(View.GONE);
            if (genres != null && genres.getGenres() != null && !genres.getGenres().isEmpty()) {
                binding.genreSpinner.setItem(genres.getGenres());
                binding.genreSpinner.setOnItemSelectedListener(new ItemSelectionListener(this));
            } else {
                binding.genresEmpty.setVisibility(View.VISIBLE);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.recyclerView.setAdapter(null);
        binding = null;
    }
}
