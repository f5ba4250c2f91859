package app.ui.handlers;

/**
 * A latest-episode card's stream-link sheet as its buttons see it (kind 1 of the dialog click
 * listeners): the card whose row gives the context and the settings.
 */
public class QualitySelectionListener {
    public final ViewerFragment.AdController holder;

    public QualitySelectionListener(ViewerFragment.AdController holder) {
        this.holder = holder;
    }
}
