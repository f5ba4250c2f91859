/*
 * Plays one chosen link when a source row in a dialog is tapped. The episode's link at linkIndex,
 * its URL and the separate index are passed to the owner's playLink, and the dialog is then hidden
 * rather than dismissed.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import episodes.Episode;
import episodes.StreamLink;

public final class SourceSelectListener implements View.OnClickListener {
    public final ItemActionHandler.ItemActionOwner owner;
    public final int index;
    public final Episode server;
    public final Dialog dialog;
    /**
     * Selects the StreamLink within the server's links; index is passed through to playLink
     * unchanged.
     */
    public final int linkIndex;

    public SourceSelectListener(final ItemActionHandler.ItemActionOwner owner, final Episode server, final int index, final int linkIndex, final Dialog dialog) {
        this.owner = owner;
        this.server = server;
        this.index = index;
        this.linkIndex = linkIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final ItemActionHandler.ItemActionOwner owner = this.owner;
        final Episode server = this.server;
        final int index = this.index;
        final int linkIndex = this.linkIndex;
        final Dialog dialog = this.dialog;
        // A null owner throws NullPointerException here, before any link lookup or dialog change.
        Objects.requireNonNull(owner);
        owner.playLink(server, index, ((StreamLink) server.getLinks().get(linkIndex)).getUrl(), (StreamLink) server.getLinks().get(linkIndex));
        dialog.hide();
    }
}
