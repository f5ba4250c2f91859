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

    /**
     * Takes the session's ad views off the screen (a viewer with nothing to unlock sees no ad).
     */
    public void hide() {
        if (session != null && session.playerController != null && session.playerController.adContainer != null) {
            session.playerController.adContainer.setVisibility(View.GONE);
        }
    }
}
