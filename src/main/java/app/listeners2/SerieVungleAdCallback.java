/*
 * Play callback for a rewarded video that gates an episode action. On the three-argument end
 * event, it first loads another ad for the reward placement id from the current settings, with a
 * load callback that does nothing. It then runs loadEpisode(item, index) when rewarded is true, or
 * DownloadController.handleEpisode otherwise. Errors and all other events are ignored.
 */
package app.listeners2;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import episodes.Episode;

public class SerieVungleAdCallback implements PlayAdCallback {
    public final DownloadController.InterstitialAdTask outer;
    public final boolean rewarded;
    public final Episode item;
    public final int index;

    public SerieVungleAdCallback(DownloadController.InterstitialAdTask outer, boolean rewarded, Episode item, int index) {

        this.outer = outer;
        this.rewarded = rewarded;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onAdStart(String s) {

    }

    @Override
    public void onAdEnd(String s) {

    }

    /**
     * Only this overload acts, and its two booleans are not read, so the action runs whenever it
     * is called; the one-argument onAdEnd is empty.
     */
    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {
        Vungle.loadAd(outer.outer.settingsManager.getSettings().getVungleRewardPlacementId(), new LoadAdCallback() {
            @Override
            public void onAdLoad(String s) {

            }

            @Override
            public void onError(String s, VungleException e) {

            }
        });
        if (rewarded) {
            outer.loadEpisode(item, index);
        } else {
            DownloadController.handleEpisode(outer.outer, item);
        }
    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdLeftApplication(String s) {

    }

    @Override
    public void creativeId(String s) {

    }

    @Override
    public void onAdViewed(String s) {

    }



    @Override
    public void onError(String s, VungleException e) {

    }

    @Override
    public void onAdRewarded(String s) {

    }
}
