/*
 * Rebuilds the episode list whenever a season is picked in the spinner. The selected
 * MediaSourceGroup supplies the season number, name, last-update value and episodes. These feed a
 * new DownloadController together with the activity's shared managers and repositories and the
 * series' id, name, poster and premium flag. That controller becomes the activity's episodeAdapter
 * and the RecyclerView's adapter.
 */
package app.listeners2;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import sources.MediaSourceGroup;

public class SeasonSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final SerieDetailsActivity activity;
    public final Media media;

    public SeasonSpinnerListener(SerieDetailsActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The flag and refresh happen before the item is read. finishAffinity does not return, so
        // an unverified activity still runs the adapter setup below while its task is being
        // finished.
        activity.seasonSelected = true;
        activity.refreshSeason();
        if (!activity.verified) {
            activity.finishAffinity();
        }

        MediaSourceGroup item = (MediaSourceGroup) parent.getItemAtPosition(position);
        // The season number is passed to the controller as a string, e.g. 3 becomes "3".
        String str = String.valueOf(item.getSeasonNumber());
        String name = item.getName();
        String lastUpdate = item.getLastUpdate();
        activity.binding.recyclerViewEpisodes.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recyclerViewEpisodes.setHasFixedSize(true);

        activity.episodeAdapter = new DownloadController(media.getId(),lastUpdate, str, name, activity.mediaRepository, activity.settingsManager,
                activity.authManager,activity.tokenManager, media.getName(), media.getPosterPath(), activity.downloadRepository,activity,media.getPremium(),activity.adsManager,
                activity.sharedPreferences ,activity.settingsGenerator);
        // Episodes are set on the new adapter before it is attached. Each selection replaces the
        // previous adapter outright rather than updating it.
        activity.episodeAdapter.episodeList  = item.getEpisodes();
        activity.episodeAdapter.notifyDataSetChanged();
        activity.binding.recyclerViewEpisodes.setAdapter(activity.episodeAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
