/*
 * Shows a three-column grid of the movies of the genre picked in a spinner. onCreateView binds the
 * layout and takes GenresViewModel through the activity's factory. It wires genreName, the picked
 * genre id as a string, through switchMap into GenresQueryFunction, whose paged list feeds the
 * adapter. Genres are requested once per view. When a non-empty list arrives, the spinner is
 * filled and given a selection listener, and each selection writes genreName, which swaps the
 * observed list. onDestroyView detaches the adapter and drops the binding.
 */
package genres;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.di.Injectable;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.viewmodels.GenresViewModel;

import app.browse.GridAdapter;
import app.dispatch2.GenresQueryFunction;
import databinding.FragmentGenreListBinding;
import settings.SettingsProvider;

/**
 * The browse tab's movies by genre, as the dependency graph fills it: the spinner holds the
 * genres; the picked genre's movies page in through GenresQueryFunction, three to a row, and a
 * tap opens the movie. The genres view model comes from the main screen's view-model factory.
 */
public class GenreDetailFragment extends Fragment implements Injectable {
    public SettingsProvider settingsProvider;
    public FragmentGenreListBinding binding;
    public GenresViewModel viewModel;
    public GridAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_genre_list, container, false);
        // The activity must be a BaseActivity or this cast throws ClassCastException; the model is
        // scoped to this fragment, so each instance gets its own.
        viewModel = new ViewModelProvider(this, ((BaseActivity) requireActivity()).viewModelFactory).get(GenresViewModel.class);
        adapter = new GridAdapter(getContext(), 3);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recyclerView.setAdapter(adapter);
        // The action button opens the spinner's dropdown by clicking it for the user.
        binding.actionButton.setOnClickListener(v -> binding.genreSpinner.performClick());
        GenresQueryFunction movies = new GenresQueryFunction(viewModel);
        // switchMap stops observing the previous genre's paged list whenever genreName changes, so
        // the grid only shows the latest selection.
        Transformations.switchMap(viewModel.genreName, id -> (LiveData<PagedList<Media>>) movies.apply(id))
                .observe(getViewLifecycleOwner(), adapter::submitList);
        viewModel.loadGenres();
        viewModel.genres.observe(getViewLifecycleOwner(), genres -> {
            // A null or empty genre list leaves the spinner empty and without a listener, so no
            // selection can set genreName from here.
            if (genres != null && genres.getGenres() != null && !genres.getGenres().isEmpty()) {
                binding.genreSpinner.setItem(genres.getGenres());
                binding.genreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Genre genre = (Genre) parent.getItemAtPosition(position);
                        binding.selectedGenreTitle.setText(genre.getName());
                        // The id is passed as a string, so genre id 28 becomes "28", which is the
                        // key the query function receives.
                        viewModel.genreName.setValue(String.valueOf(genre.getId()));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the binding is released, so the RecyclerView drops its
        // views; the binding must not be touched after this.
        binding.recyclerView.setAdapter(null);
        binding = null;
    }
}
