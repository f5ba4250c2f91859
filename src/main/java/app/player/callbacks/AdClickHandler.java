/*
 * Supplies shared click callbacks for appnext ads. Each instance carries a kind number fixed at
 * construction, and adClicked branches on it. The three constants cover kinds 0, 1 and 2, and the
 * two extra names point at existing instances instead of creating new ones.
 */
package app.player.callbacks;

import com.appnext.core.callbacks.OnAdClicked;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;

import ads.MediaAdapter2;

public final class AdClickHandler implements OnAdClicked {
    public static final AdClickHandler DEFAULT_CLICK = new AdClickHandler(1);
    public static final AdClickHandler DETAILS_CLICK = new AdClickHandler(2);
    public static final AdClickHandler PLAYER_CLICK = new AdClickHandler(0);
    /** The episode screen's instance under the name its appnext handlers use. */
    public static final AdClickHandler EPISODE_HANDLER = DETAILS_CLICK;
    /** The list rows' instance under the name the interstitial handlers use. */
    public static final AdClickHandler INSTANCE = DEFAULT_CLICK;
    public final int kind;

    public AdClickHandler(int i) {
        this.kind = i;
    }

    @Override
    public final void adClicked() {
        // Kinds 0 and 1 have their own branch, while 2 and any other value fall to the default.
        // Each branch only reads a static field into a local and returns, so a click changes no
        // state.
        switch (this.kind) {
            case 0:
                int i = EasyPlexMainPlayer.defaultMode;
                return;
            case 1:
                int i2 = MediaAdapter2.MediaViewHolder.DEFAULT_TYPE;
                return;
            default:
                int i3 = EpisodeDetailsActivity.defaultMode;
                return;
        }
    }
}
