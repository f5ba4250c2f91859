/*
 * Continues to an episode as soon as an ad reports that it is on screen. adDisplayed uses the
 * stored type string to choose between the controller's series path and its single-episode path.
 * The other three callbacks are empty, so an ad that is not displayed, clicked or hidden opens
 * nothing.
 */
package app.ui.handlers;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class AdDisplayedListener implements AdDisplayListener {
    public final ViewerFragment.AdController holder;
    public final String type;
    public final LatestEpisodes episode;
    public final int position;

    public AdDisplayedListener(ViewerFragment.AdController settingsDialogHolderTwo, String type, LatestEpisodes latestEpisodes, int position) {
        this.holder = settingsDialogHolderTwo;
        this.type = type;
        this.episode = latestEpisodes;
        this.position = position;
    }

    @Override // com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
    public void adDisplayed(Ad ad) {
        // Only an exact, case-sensitive "serie" takes the series path with the stored position.
        // Any other value, including an empty string, calls openEpisode, and a null type throws
        // here.
        if (this.type.equals("serie")) {
            this.holder.openSeriesEpisode(this.episode, this.position);
        } else {
            this.holder.openEpisode(this.episode);
        }
    }

    @Override // com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
    public void adClicked(Ad ad) {
    }

    @Override // com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
    public void adHidden(Ad ad) {
    }

    @Override // com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
    public void adNotDisplayed(Ad ad) {
    }
}
