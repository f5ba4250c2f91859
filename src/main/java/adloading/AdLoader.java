package adloading;

import android.view.View;

import app.media.AdPlaybackSession;

/**
 * The player's ad loader, made by the dependency graph for the player's ad session.
 */
public class AdLoader {
    public final AdPlaybackSession session;

    public AdLoader(AdPlaybackSession session) {
        this.session = session;
    }

    /** The name the player's countdown uses when the ad is over: the ad views go. */
    public void destroy() {
        hide();
    }

    /**
     * Takes the session's ad views off the screen (a viewer with nothing to unlock sees no ad).
     */
    public void hide() {
        if (session != null && session.playerController != null && session.playerController.adContainer != null) {
            session.playerController.adContainer.setVisibility(View.GONE);
        }
    }
}
