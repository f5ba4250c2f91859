/*
 * A click callback for appnext ads that only reads the player's static mode into a local. One
 * shared instance serves every caller.
 */
package app.player.callbacks;

import com.appnext.core.callbacks.OnAdClicked;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

public final class EmptyAdClickListener implements OnAdClicked {
    public static final EmptyAdClickListener instance = new EmptyAdClickListener();

    @Override
    public final void adClicked() {
        int i = EasyPlexMainPlayer.defaultMode;
    }
}
