package app.ui.handlers;

import com.appnext.core.callbacks.OnAdOpened;

import app.listeners2.DownloadController;
import app.playback.AdEvents;

/**
 * Each constant serves one owner kind with types 0 to 3.
 */
public final class AdOpenedListener implements OnAdOpened {
    public static final AdOpenedListener FEATURED_HOLDER = new AdOpenedListener(0);
    public static final AdOpenedListener AD_CONTROLLER = new AdOpenedListener(1);
    public static final AdOpenedListener INTERSTITIAL_TASK = new AdOpenedListener(2);
    public static final AdOpenedListener AD_EVENT_DETAILS = new AdOpenedListener(3);
    /** The shared listener of the history rewarded video (AdEventDetails). */
    public static final AdOpenedListener INSTANCE = AD_EVENT_DETAILS;
    /** The latest-episodes row's instance under the name the reward gate uses. */
    public static final AdOpenedListener oneInstance = AD_CONTROLLER;
    public final int type;

    /**
     * The constructor is public. A type outside 0 to 2 takes the default branch, the same as
     * AD_EVENT_DETAILS.
     */
    public AdOpenedListener(int type) {
        this.type = type;
    }

    @Override // com.appnext.core.callbacks.OnAdOpened
    public final void adOpened() {
        // Opening the ad only reads the owner's static field; nothing else happens.
        switch (this.type) {
            case 0:
                int featuredType = DetailScreen.FeaturedHolder.ITEM_TYPE;
                return;
            case 1:
                int controllerType = EpisodeAdapter.AdController.ITEM_TYPE;
                return;
            case 2:
                int taskType = DownloadController.InterstitialAdTask.ITEM_TYPE;
                return;
            default:
                int detailsType = AdEvents.AdEventDetails.ITEM_TYPE;
                return;
        }
    }
}
