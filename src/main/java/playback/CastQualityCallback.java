package playback;

import app.ui.handlers.DetailScreen;

/**
 * A featured card's quality pick for a title's first link; the pick is played through the card's
 * carousel (holder.parent.outer).
 */
public class CastQualityCallback {
    public final DetailScreen.FeaturedHolder.MediaHolder holder;

    public CastQualityCallback(DetailScreen.FeaturedHolder.MediaHolder holder) {
        this.holder = holder;
    }
}
