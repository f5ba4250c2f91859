/*
 * Appnext ad-opened listener that, depending on its mode, reads one static field from the player
 * activity, the media adapter's view holder or the episode details screen, and does nothing else
 * when an ad opens.
 */
package app.player.callbacks;

import com.appnext.core.callbacks.OnAdOpened;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;

import ads.MediaAdapter2;

/** OnAdOpened implementation that does nothing beyond reading a static value. */
public final class AdOpenedHandler implements OnAdOpened {
    /**
     * The mode is fixed per instance. Mode 0 goes to the player's defaultMode and 1 to the view
     * holder's DEFAULT_TYPE. Any other value, including EPISODE_HANDLER's 2, reads
     * EpisodeDetailsActivity.defaultMode.
     */
    public static final AdOpenedHandler PLAYER_HANDLER = new AdOpenedHandler(0);
    public static final AdOpenedHandler SECONDARY_HANDLER = new AdOpenedHandler(1);
    public static final AdOpenedHandler EPISODE_HANDLER = new AdOpenedHandler(2);

    public final int mode;

    public AdOpenedHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void adOpened() {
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
