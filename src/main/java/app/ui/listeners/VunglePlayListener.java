/*
 * Vungle play callback that continues an episode action when an ad ends and then preloads the next
 * rewarded ad. Only the three-argument onAdEnd acts; every other callback, including the
 * one-argument onAdEnd, is empty.
 */
package app.ui.listeners;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import episodes.Episode;

public class VunglePlayListener implements PlayAdCallback {

    public final ItemActionHandler.ItemActionOwner owner;
    /**
     * Filled from the constructor's resumeOnComplete argument.
     */
    public final boolean rewardOnComplete;
    public final Episode item;
    public final int index;


    public VunglePlayListener(ItemActionHandler.ItemActionOwner owner, boolean resumeOnComplete, Episode item, int index) {
        this.owner = owner;
        this.rewardOnComplete = resumeOnComplete;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onAdStart(String id) {

    }


    @Override
    public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        if (rewardOnComplete) {

            owner.showStreams(item, index);

        } else {

            ItemActionHandler.playEpisode(owner.host, item);

        }
        // The placement id is read from current settings each time; load success and errors are
        // received but not acted on.
        Vungle.loadAd(owner.host.settingsManager.getSettings().getVungleRewardPlacementId(), new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {

            }

            @Override
            public void onError(String id, VungleException exception) {

            }

        });
    }

    @Override
    public void onAdEnd(String id) {

    }

    @Override
    public void onAdClick(String placementReferenceId) {

    }

    @Override
    public void onAdRewarded(String id) {

    }

    @Override
    public void onAdLeftApplication(String id) {

    }

    @Override
    public void creativeId(String creativeId) {

    }

    @Override
    public void onAdViewed(String id) {

    }

    @Override
    public void onError(String id, VungleException exception) {

    }
}
