/*
 * Appnext ad-error listener whose only work is to pick, by its mode, which static field to read
 * into a local; the error text it receives is not read.
 */
package app.player.callbacks;

import com.appnext.core.callbacks.OnAdError;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import ads.MediaAdapter2;

/** OnAdError implementation that does nothing beyond reading a static value. */
public final class AdErrorHandler implements OnAdError {
    /**
     * The two shared instances fix the mode at 0 for the player and 1 for the secondary screen.
     * Any mode other than 0 takes the default branch, so new AdErrorHandler(7) behaves like
     * SECONDARY_HANDLER.
     */
    public static final AdErrorHandler PLAYER_HANDLER = new AdErrorHandler(0);
    public static final AdErrorHandler SECONDARY_HANDLER = new AdErrorHandler(1);

    public final int mode;

    public AdErrorHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void adError(String error) {
        switch (mode) {
            case 0: {
                int defaultMode = EasyPlexMainPlayer.defaultMode;
                break;
            }
            default: {
                int defaultType = MediaAdapter2.MediaViewHolder.DEFAULT_TYPE;
                break;
            }
        }
    }
}
