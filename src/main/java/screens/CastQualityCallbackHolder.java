package screens;

import app.ui.handlers.ViewerFragment;

/**
 * A quality request of one latest-episode card of the home row: the quality dialog's listeners
 * reach the card as holder and the row through holder.outer.
 */
public class CastQualityCallbackHolder {
    public final ViewerFragment.AdController holder;

    public CastQualityCallbackHolder(ViewerFragment.AdController holder) {
        this.holder = holder;
    }
}
