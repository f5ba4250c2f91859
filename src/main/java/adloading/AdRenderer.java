package adloading;

import app.media.AdPlaybackSession;

/**
 * The player's ad renderer, made by the dependency graph for the player's ad session.
 */
public class AdRenderer {
    public final AdPlaybackSession session;

    public AdRenderer(AdPlaybackSession session) {
        this.session = session;
    }
}
