package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import episodes.Episode;

/**
 * The play button of an episode's mini-play sheet (kind 2): the sheet closes and the episode plays
 * as a tap on its row plays it.
 */
public final class EpisodeDialogClickListener implements View.OnClickListener {
    public final ItemActionHandler.ItemActionOwner owner;
    public final Episode episode;
    public final int position;
    public final Dialog dialog;
    public final int kind;

    public EpisodeDialogClickListener(ItemActionHandler.ItemActionOwner owner, Episode episode, int position, Dialog dialog, int kind) {
        this.owner = owner;
        this.episode = episode;
        this.position = position;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        owner.onItemClick(episode, position);
    }
}
