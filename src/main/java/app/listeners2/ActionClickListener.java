/*
 * Handles a tap on one of the player choices in a stream dialog: it launches the selected link
 * through an ImageLoader helper and then hides the dialog. The constructor stores a target object,
 * a response holding episodes, a link index and the dialog. mode picks which branch onClick runs,
 * and so which type target is cast to. In every branch the URL is the link at linkIndex in the
 * first episode of the response.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.View;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import responses.CommentsResponse;
import episodes.Episode;
import episodes.StreamLink;
import app.playback.DialogAdapterB;
import app.playback.DialogAdapterC;
import app.util.ImageLoader;

import java.util.Iterator;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 expects a SerieDetailsActivity.StreamHandler as target, 1 a DialogAdapterB, and any other
     * value a DialogAdapterC; a mismatch throws ClassCastException only when the view is clicked.
     */
    public final int mode;
    public final Object target;
    public final CommentsResponse group;
    /**
     * Index into the first episode's links list; a value out of range throws
     * IndexOutOfBoundsException on click, not at construction.
     */
    public final int linkIndex;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SerieDetailsActivity.StreamHandler handler = (SerieDetailsActivity.StreamHandler) this.target;
                CommentsResponse response = this.group;
                int index = this.linkIndex;
                Dialog shownDialog = this.dialog;
                Objects.requireNonNull(handler);
                Iterator iterator = response.getEpisodes().iterator();

                // playWithVlc runs once per episode in the response, each time with the first
                // episode's link at index but the current episode as the metadata argument; an
                // empty episode list launches nothing and leaves the dialog visible.
                while (iterator.hasNext()) {
                    Episode episode = (Episode) iterator.next();
                    ImageLoader.playWithVlc(handler.outer, (
                            (StreamLink) ((Episode) response.getEpisodes().get(0)).getLinks().get(index))
                            .getLink(), episode, handler.outer.settingsManager);
                    // hide() keeps the dialog attached but invisible, unlike dismiss(); because it
                    // sits inside the loop it is called once per episode.
                    shownDialog.hide();
                }

                return;
            case 1:
                DialogAdapterB adapterB = (DialogAdapterB) this.target;
                CommentsResponse responseB = this.group;
                int indexB = this.linkIndex;
                Dialog dialogB = this.dialog;
                // Unlike mode 0, playWithMxPlayer is called exactly once, using the first episode
                // for both the link and the metadata; context and settings come from the adapter's
                // parent.outer.
                ImageLoader.playWithMxPlayer(adapterB.parent.outer.context, ((StreamLink) ((Episode) responseB.getEpisodes().get(0)).getLinks().get(indexB)).getLink(), (Episode) responseB.getEpisodes().get(0), adapterB.parent.outer.settingsManager);
                dialogB.hide();
                return;
            default:
                DialogAdapterC adapterC = (DialogAdapterC) this.target;
                CommentsResponse responseC = this.group;
                int indexC = this.linkIndex;
                Dialog dialogC = this.dialog;
                // Same single-launch shape as mode 1, but through playWithWebCast and the
                // DialogAdapterC's parent.outer.
                ImageLoader.playWithWebCast(adapterC.parent.outer.context, ((StreamLink) ((Episode) responseC.getEpisodes().get(0)).getLinks().get(indexC)).getLink(), (Episode) responseC.getEpisodes().get(0), adapterC.parent.outer.settingsManager);
                dialogC.hide();
        }
    }

    public ActionClickListener(Object target, CommentsResponse group, int linkIndex, Dialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.group = group;
        this.linkIndex = linkIndex;
        this.dialog = dialog;
    }
}
