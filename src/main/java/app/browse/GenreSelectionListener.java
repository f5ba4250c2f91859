/*
 * Reacts to a genre spinner choice: it hides the spinner, shows the loader and shows the genre
 * name. It then writes the genre id into the view model's genreQuery and observes a paged result
 * list built through SourceFactory.
 */
package app.browse;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Transformations;

import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.viewmodels.GenresViewModel;

import app.home.ResultsObserver;
import androidx.lifecycle.LiveData;

public class GenreSelectionListener implements AdapterView.OnItemSelectedListener {

    public final GenreListFragment fragment;

    /**
     * Holds the LiveData built for the last selection, so the next selection can detach its
     * observers.
     */
    private LiveData results;

    public GenreSelectionListener(GenreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
        fragment.binding.genreSpinner.setVisibility(View.GONE);
        fragment.binding.loader.setVisibility(View.VISIBLE);
        Genre selected = (Genre) parent.getItemAtPosition(position);
        int genreId = selected.getId();
        String type = selected.getName();
        fragment.binding.selectedGenreTitle.setText(type);
        // The id is stored as a string because SourceFactory takes a String query.
        fragment.viewModel.genreQuery.setValue(String.valueOf(genreId));
        GenresViewModel viewModel = fragment.viewModel;
        // Kind 3 selects SourceFactory's GenresViewModel branch, and each selection replaces the
        // previous observer on the view lifecycle.
        if (results != null) {
            results.removeObservers(fragment.getViewLifecycleOwner());
        }
        SourceFactory sourceFactory = new SourceFactory(viewModel, 3);
        // switchMap builds a new paged list whenever genreQuery changes and drops the previous
        // one.
        results = Transformations.switchMap(viewModel.genreQuery, input -> (LiveData) sourceFactory.apply(input));
        // ResultsObserver gets the genre name and kind 1 to handle each paged result.
        results.observe(fragment.getViewLifecycleOwner(), new ResultsObserver(this, type, 1));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
