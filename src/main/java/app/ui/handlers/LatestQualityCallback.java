package app.ui.handlers;

/**
 * A latest-episode card's quality sheet as its app-player button sees it (kind 2 of the dialog
 * click listeners): the card that plays the picked quality.
 */
public class LatestQualityCallback {
    public final ViewerFragment.AdController listener;

    public LatestQualityCallback(ViewerFragment.AdController listener) {
        this.listener = listener;
    }
}
