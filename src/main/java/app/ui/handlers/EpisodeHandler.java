package app.ui.handlers;

/**
 * A latest-episode card's player-choice sheet as its buttons see it (kind 0 of the dialog click
 * listeners): the card whose row gives the context and the settings.
 */
public class EpisodeHandler {
    public final ViewerFragment.AdController holder;

    public EpisodeHandler(ViewerFragment.AdController holder) {
        this.holder = holder;
    }
}
