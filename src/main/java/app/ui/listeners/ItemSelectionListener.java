/*
 * Reacts to a season choice in a spinner on the anime details screen. It pushes the selected
 * group's id into the view model query, builds a fresh ItemActionHandler for that group as the
 * recycler adapter, and re-subscribes to the paged data derived from the query. Only one derived
 * LiveData is observed at a time: the previous one is unsubscribed before a new one replaces it.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Transformations;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import app.dispatch2.QueryFunction;
import sources.MediaSourceGroup;
import androidx.lifecycle.LiveData;

public class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AnimeDetailsActivity activity;
    public final Media media;
    /** The episode list of the current selection, filled by the selection's paged list (ScreenObserver kind 1). */
    public ItemActionHandler adapter;
    /** This listener, under the name the paged-list observer reads. */
    public final ItemSelectionListener onItemSelectionHandler = this;
    /** The paged list observed for the current selection. */
    private LiveData selectionData;

    public ItemSelectionListener(AnimeDetailsActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MediaSourceGroup s = (MediaSourceGroup) parent.getItemAtPosition(position);
        String episodeId = String.valueOf(s.getId());
        String episodeName = s.getTitle();
        String episodeLink = s.getLink();
        // The query is set before the switchMap below is built; the new mapping still receives
        // this value once observed, since LiveData hands its latest value to a newly active
        // observer.
        activity.viewModel.query.setValue(episodeId);
        activity.itemHandler = new ItemActionHandler(
                media.getId(), episodeLink, episodeId,
                episodeName, activity.preferences,
                activity.adConfig, activity.settingsProvider,
                activity.repository, media.getPoster(),
                media.getEpisodeNumber(), activity.adManager,
                activity, media.getGenre(), media,
                activity.title, media.getImage(),
                2
        );
        adapter = activity.itemHandler;
        // observe the data loaded for the selected item
        QueryFunction queryFunction = new QueryFunction(activity.viewModel,
                0);
        // Without this removal each selection would add another ScreenObserver, and older mappings
        // would keep feeding the list alongside the new one.
        if (selectionData != null) {
            selectionData.removeObservers(activity);
        }
        // QueryFunction in mode 0 maps each query value to a LiveData; switchMap drops the
        // previously mapped source whenever the query changes.
        selectionData = Transformations.switchMap(activity.viewModel.query, input -> (LiveData) queryFunction.apply(input));
        selectionData.observe(activity, new ScreenObserver(this, 1));
        activity.binding.recyclerView.setAdapter(activity.itemHandler);
        activity.isLoaded = true;
        activity.loadData();
    }

    /**
     * Clearing the selection does nothing, so the last group's episodes stay on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
