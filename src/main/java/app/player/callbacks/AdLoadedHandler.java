/*
 * Appnext ad-loaded listener that, depending on its mode, reads one static field from the player
 * activity, the media adapter's view holder or the episode details screen. Neither the ad id nor
 * the creative type is read.
 */
package app.player.callbacks;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;

import ads.MediaAdapter2;

/** OnAdLoaded implementation that does nothing beyond reading a static value. */
public final class AdLoadedHandler implements OnAdLoaded {
    /**
     * Mode 0 reads EasyPlexMainPlayer.defaultMode and mode 1 reads the view holder's DEFAULT_TYPE.
     * Every other value, such as EPISODE_HANDLER's 2 or an unlisted 9, falls to the default branch
     * and reads EpisodeDetailsActivity.defaultMode.
     */
    public static final AdLoadedHandler PLAYER_HANDLER = new AdLoadedHandler(0);
    public static final AdLoadedHandler SECONDARY_HANDLER = new AdLoadedHandler(1);
    public static final AdLoadedHandler EPISODE_HANDLER = new AdLoadedHandler(2);

    public final int mode;

    public AdLoadedHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void adLoaded(String ad, AppnextAdCreativeType adCreativeType) {
        switch (mode) {
            case 0: {
                int defaultMode = EasyPlexMainPlayer.defaultMode;
                break;
            }
            case 1: {
                int defaultType = MediaAdapter2.MediaViewHolder.DEFAULT_TYPE;
                break;
            }
            default: {
                int defaultMode = EpisodeDetailsActivity.defaultMode;
                break;
            }
        }
    }
}
