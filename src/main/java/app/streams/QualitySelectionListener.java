package app.streams;

import app.ui.handlers.DetailScreen;

/**
 * A featured title's quality list as its picker sees it (kind 1 of the stream option listener):
 * resolver is the card that casts or plays the picked quality.
 */
public class QualitySelectionListener {
    public final DetailScreen.FeaturedHolder resolver;
    /** The same card under the name the player-choice rows use. */
    public final DetailScreen.FeaturedHolder parent;

    public QualitySelectionListener(DetailScreen.FeaturedHolder resolver) {
        this.resolver = resolver;
        this.parent = resolver;
    }
}
