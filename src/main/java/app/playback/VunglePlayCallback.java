/*
 * Vungle play callback that resumes playback when an ad ends and then loads the next ad. The
 * three-argument onAdEnd passes the stored History to the owner's playAfterAd without checking
 * completed. It then loads the reward placement from settings with a callback that ignores the
 * result. Every other event, including errors, does nothing.
 */
package app.playback;

import com.dordalia.data.local.entity.History;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import app.playback.AdEvents.AdEventDetails;

public class VunglePlayCallback implements PlayAdCallback {
    public final AdEventDetails owner;
    public final History history;

    public VunglePlayCallback(AdEventDetails owner, History history) {
        this.owner = owner;
        this.history = history;
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        // A skipped ad resumes playback the same as a finished one, because completed and
        // isCTAClicked are not read.
        owner.playAfterAd(history);
        // The reload starts only after playAfterAd returns, and its result is discarded.
        Vungle.loadAd(owner.events.settingsManager.getSettings().getVungleRewardPlacementId(), new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
            }

            @Override
            public void onError(String id, VungleException cause) {
            }
        });
    }
    @Override
    public void onAdStart(String id) {
    }

    @Override
    public void onAdEnd(String id) {
    }

    @Override
    public void onAdClick(String id) {

    }

    @Override
    public void onAdRewarded(String id) {

    }

    @Override
    public void onAdLeftApplication(String id) {

    }

    @Override
    public void creativeId(String s) {

    }

    @Override
    public void onAdViewed(String s) {

    }

    /**
     * A play error never calls playAfterAd, so playback is left unstarted.
     */
    @Override
    public void onError(String id, VungleException cause) {
    }


}
