/*
 * Vungle play callback that, when a rewarded ad ends, hands the held episode and link position to
 * the controller, then asks Vungle to load another ad for the reward placement read from app
 * settings. Every other callback is empty, so start, reward, click, view and error events change
 * nothing. The reward is tied to the three-argument end event, not to onAdRewarded.
 */
package app.ui.handlers;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class AdPlayCallback implements PlayAdCallback {
    public final ViewerFragment.AdController host;
    public final LatestEpisodes episode;
    /** The link of the episode the reward plays (0, its first, for a card's single-episode unlock). */
    public final int position;

    public AdPlayCallback(ViewerFragment.AdController host, LatestEpisodes episode) {
        this(host, episode, 0);
    }

    public AdPlayCallback(ViewerFragment.AdController host, LatestEpisodes episode, int position) {
        this.host = host;
        this.episode = episode;
        this.position = position;
    }
    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {
        // Granting comes before the reload request, so the reward stands even if loading the next
        // ad fails; the load callback ignores both success and error.
        host.onRewardGranted(episode, position);
        LoadAdCallback loadCallback = new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {

            }

            @Override
            public void onError(String id, VungleException cause) {

            }
        };
        // The placement id is read from settings on each ad end, so a changed setting applies to
        // the next load.
        Vungle.loadAd(host.controller.appSettings.getSettings().getVungleRewardPlacement(), loadCallback);
    }

    @Override
    public void onAdStart(String s) {

    }

    @Override
    public void onAdEnd(String placementReferenceId) {

    }

    @Override
    public void onAdRewarded(String placementReferenceId) {

    }

    @Override
    public void onAdLeftApplication(String placementReferenceId) {

    }

    @Override
    public void onAdViewed(String placementReferenceId) {

    }

    @Override
    public void onAdClick(String placementReferenceId) {

    }

    @Override
    public void creativeId(String creativeId) {

    }

    @Override
    public void onError(String placementReferenceId, VungleException ex) {

    }
}
