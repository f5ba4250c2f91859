/*
 * Handles genre picks in a spinner: it shows the loader, labels the chosen genre and pushes the
 * genre's id into the view model's genreName LiveData. The first pick builds a switchMap from
 * genreName to a query result and observes it with the fragment's view lifecycle. Later picks only
 * change genreName, which makes the switchMap move to the new query.
 */
package app.browse;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Transformations;

import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.viewmodels.GenresViewModel;

import app.dispatch2.QueryFunction;
import app.observers.SwitchObserver;
import androidx.lifecycle.LiveData;

public class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    public final GenreFilterFragment fragment;
    /**
     * Chain built from genreName. It is rebuilt only when it is null or has lost all its
     * observers, for example after the fragment's view was destroyed, so repeated picks do not
     * stack observers.
     */
    private LiveData results;

    public ItemSelectionListener(GenreFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        fragment.binding.genresEmpty.setVisibility(View.GONE);
        fragment.binding.genresLoader.setVisibility(View.VISIBLE);

        /** Retrieve the selected Genre */
        Genre currentGenre = (Genre) adapterView.getItemAtPosition(i);

        int id = currentGenre.getId();
        String genreName = currentGenre.getName();

        /** Adjust the view based on needs */
        fragment.binding.selectedGenre.setText(genreName);
        // Set before the chain is built, so the switchMap already sees this id when it is first
        // observed. The id travels as a String, so 28 becomes "28".
        fragment.genresViewModel.genreName.setValue(String.valueOf(id));

        /** Observe the results for the selected genre id */
        GenresViewModel viewModel = fragment.genresViewModel;
        if (results == null || !results.hasObservers()) {
            QueryFunction queryFunction = new QueryFunction(viewModel, 1);
            results = Transformations.switchMap(viewModel.genreName, input -> (LiveData) queryFunction.apply(input));
            results.observe(fragment.getViewLifecycleOwner(), new SwitchObserver(this, 2));
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
