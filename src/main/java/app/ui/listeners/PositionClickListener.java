/*
 * Forwards a click to the owner's onItemClick with the episode and position given at construction,
 * so the position is the one known when the listener was built, not looked up at click time.
 */
package app.ui.listeners;

import android.view.View;

import episodes.Episode;

public final class PositionClickListener implements View.OnClickListener {
    public final ItemActionHandler.ItemActionOwner owner;
    public final Episode item;
    public final int position;

    public PositionClickListener(ItemActionHandler.ItemActionOwner owner, Episode item, int position) {
        this.owner=owner;
        this.item=item;
        this.position=position;
    }

    @Override
    public final void onClick(View v) {
        this.owner.onItemClick(this.item, this.position);
    }

}
