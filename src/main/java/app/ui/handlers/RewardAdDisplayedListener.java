/*
 * Handles StartApp display events for a reward ad shown before a latest episode plays. It keeps
 * the row controller, the episode and its position so that the display callback can start exactly
 * that episode. Only display and display failure have effects.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;
import app.ui.handlers.ViewerFragment.AdController;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class RewardAdDisplayedListener implements AdDisplayListener {

    public final AdController owner;
    public final LatestEpisodes episodes;
    public final int position;

    public RewardAdDisplayedListener(AdController owner, LatestEpisodes episodes, int position) {

        this.owner = owner;
        this.episodes = episodes;
        this.position = position;

    }

    /**
     * Hiding and clicking the ad need no action, because playback has already begun in
     * adDisplayed.
     */
    @Override
    public void adHidden(Ad ad) {}

    /**
     * Playback starts as soon as the ad appears, not when it closes. The next StartApp ad is then
     * loaded for later use.
     */
    @Override
    public void adDisplayed(Ad ad) {
        owner.startEpisodePlayback(episodes, position);
        owner.outer.startAppAd.loadAd();
    }

    @Override
    public void adClicked(Ad ad) {}

    @Override
    public void adNotDisplayed(Ad ad) {
        // When the ad cannot be shown, the episode does not play and no new ad is loaded. The user
        // only sees the not-ready message.
        Toast.makeText(owner.outer.context, R.string.rewards_ads_not_ready, Toast.LENGTH_SHORT).show();
    }


}
