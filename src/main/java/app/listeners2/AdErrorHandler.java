/*
 * Handles ad errors through two shared instances that differ only in the kind given at
 * construction. adError switches on that kind to pick which class's default value it reads.
 */
package app.listeners2;

import com.appnext.core.callbacks.OnAdError;

import app.playback.AdEvents;

public final class AdErrorHandler implements OnAdError {

    public static final AdErrorHandler primary = new AdErrorHandler(0);

    public static final AdErrorHandler secondary = new AdErrorHandler(1);

    /** The shared handler of the history rewarded video (AdEventDetails). */
    public static final AdErrorHandler INSTANCE = secondary;

    public final int kind;

    public AdErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adError(String s) {
        // Kind 0 reads the interstitial task's default, and every other kind, including 1, takes
        // the default branch.
        switch (kind) {
            case 0: {
                int value = EpisodeAdapter.InterstitialAdTask.DEFAULT_VALUE;
                break;
            }
            default: {
                int value = AdEvents.AdEventDetails.DEFAULT_VALUE;
                break;
            }
        }
    }
}
