/*
 * Listens for StartApp ad display events in EpisodeDetailsActivity and plays the stored
 * LatestEpisodes when an ad is shown.
 */
package app.listeners2;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppDisplayListener implements AdDisplayListener {

    public final EpisodeDetailsActivity activity;
    public final LatestEpisodes episodes;

    public StartAppDisplayListener(EpisodeDetailsActivity activity, LatestEpisodes episodes) {
        this.activity = activity;
        this.episodes = episodes;
    }

    @Override
    public void adHidden(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
        // Playback starts as soon as the ad appears, not when it is hidden; adNotDisplayed is
        // empty, so an ad that fails to show never starts playback here.
        this.activity.playEpisode(this.episodes);
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
