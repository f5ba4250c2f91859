/*
 * Handles a tap in a stream dialog by passing the stored episode and link index to a
 * SerieDetailsPresenter.AdController, then closing the dialog. mode 0 starts in-app playback and
 * only hides the dialog. Any other mode calls selectStream and dismisses the dialog.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import episodes.Episode;
import episodes.StreamLink;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final SerieDetailsPresenter.AdController clickHandler;
    public final Episode serverGroup;
    public final int linkIndex;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SerieDetailsPresenter.AdController controller = this.clickHandler;
                Episode episode = this.serverGroup;
                int index = this.linkIndex;
                Dialog shownDialog = this.dialog;
                // A null controller fails here with NullPointerException before any playback call
                // is made.
                Objects.requireNonNull(controller);
                // index is forwarded, but the URL and the StreamLink both come from the episode's
                // first link, so an episode with no links throws IndexOutOfBoundsException.
                controller.playInApp(episode,
                        index,
                        ((StreamLink) episode.getLinks().get(0)).getLink(),
                        (StreamLink) episode.getLinks().get(0));
                shownDialog.hide();
                return;
            default:
                controller = this.clickHandler;
                episode = this.serverGroup;
                index = this.linkIndex;
                shownDialog = this.dialog;
                // Only the episode and index are handed over; the URL is not read in this branch.
                controller.selectStream(episode, index);
                shownDialog.dismiss();
        }
    }

    public ButtonClickListener(SerieDetailsPresenter.AdController clickHandler, Episode serverGroup,
                               int linkIndex, Dialog dialog, int mode) {
        this.mode = mode;
        this.clickHandler = clickHandler;
        this.serverGroup = serverGroup;
        this.linkIndex = linkIndex;
        this.dialog = dialog;
    }
}
