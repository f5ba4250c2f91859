package adloading;

import app.media.AdPlaybackSession;

/**
 * The player's ad loader, made by the dependency graph for the player's ad session.
 */
public class AdLoader {
    public final AdPlaybackSession session;

    public AdLoader(AdPlaybackSession session) {
        this.session = session;
    }
}
