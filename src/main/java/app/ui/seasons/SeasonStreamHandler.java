package app.ui.seasons;

import app.ui.handlers.DetailScreen;

/**
 * A featured series card's season stream request as the player sheet sees it: the card's request
 * is holder, the card holder.parent and the carousel holder.parent.outer.
 */
public class SeasonStreamHandler {
    public final DetailScreen.FeaturedHolder.MediaHolder holder;

    public SeasonStreamHandler(DetailScreen.FeaturedHolder.MediaHolder holder) {
        this.holder = holder;
    }
}
