/*
 * Supplies load callbacks for the ad SDK's interstitial, as four shared instances that differ only
 * in their index. When the SDK reports a loaded ad, adLoaded switches on that index, reads the
 * static ID of one host class into a local and returns. It changes no other state and ignores both
 * of its arguments.
 */
package app.ui.handlers;

import app.ui.handlers.ViewerFragment;
import app.playback.AdEvents;
import catalog.MediaListAdapter;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

public final class AdLoadedCallback implements OnAdLoaded {
    /**
     * Chooses the switch branch in adLoaded: 0, 1 and 2 each have a case, and any other value,
     * such as 3 for LOADED_FOURTH, takes the default.
     */
    public final  int index;

    @Override // com.appnext.core.callbacks.OnAdLoaded
    public final void adLoaded(String str, AppnextAdCreativeType appnextAdCreativeType) {
        switch (index) {
            case 0:
                {
                    int id = MediaAdapter.MediaDetailsHost.ID;
                    return;
                }
            case 1:
                {
                    int id = MediaListAdapter.MediaListViewHolder.ID;
                    return;
                }
            case 2:
                {
                    int id = ViewerFragment.AdController.ID;
                    return;
                }
            default:
                {
                    int id = AdEvents.AdEventDetails.ID;
                    return;
                }
        }
    }

    public static final AdLoadedCallback LOADED_FIRST = new AdLoadedCallback(0);
    public static final AdLoadedCallback LOADED_SECOND = new AdLoadedCallback(1);
    public static final AdLoadedCallback LOADED_THIRD = new AdLoadedCallback(2);
    public static final AdLoadedCallback LOADED_FOURTH = new AdLoadedCallback(3);
    /** The shared callback of the history rewarded video (AdEventDetails). */
    public static final AdLoadedCallback INSTANCE = LOADED_FOURTH;

    public AdLoadedCallback(int index) {
        this.index = index;
    }
}
