/*
 * Turns a genre spinner pick into paged streams. query holds the picked genre id as a string, and
 * results maps each new id to a fresh LivePagedListBuilder over a GenreStreamSourceFactory, using
 * the view model's paging config and the IO executor. Each pick re-attaches a ResultObserver
 * labelled with the genre name.
 */
package app.genres;

import android.view.View;
import android.widget.AdapterView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;

import ad.GenreSpinnerHolder;
import app.home.ResultObserver;
import genresource.GenreStreamSourceFactory;

/**
 * The live tab's genre spinner listener: the picked genre's live streams are paged into the tab's
 * grid (app.home.ResultObserver, mode 1).
 */
public class SearchController implements AdapterView.OnItemSelectedListener {

    public final GenreSpinnerHolder holder;
    public final MutableLiveData<String> query = new MutableLiveData<>();
    public LiveData<PagedList<Media>> results;

    public SearchController(GenreSpinnerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Genre genre = (Genre) parent.getItemAtPosition(position);
        holder.binding.loader.setVisibility(View.GONE);
        // Built on the first pick and reused afterwards, so later picks only push a new id into
        // query instead of stacking switchMaps.
        if (results == null) {
            results = Transformations.switchMap(query, genreId -> new LivePagedListBuilder<>(
                    new GenreStreamSourceFactory(genreId, holder.viewModel.repository.settingsProvider), holder.viewModel.pagingConfig)
                    .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build());
        }
        query.setValue(String.valueOf(genre.getId()));
        // Dropping earlier observers first leaves one ResultObserver per pick, so the previous
        // genre's label no longer receives lists.
        results.removeObservers(holder.getViewLifecycleOwner());
        results.observe(holder.getViewLifecycleOwner(), new ResultObserver(this, genre.getName(), 1));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
