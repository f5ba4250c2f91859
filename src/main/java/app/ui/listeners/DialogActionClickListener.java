/*
 * Handles a dialog action click in one of two modes, fixed by the constructor that built the
 * listener. Mode 0 passes the episode, URL and stream link to ItemActionHandler.handleEpisodeLink
 * and then dismisses the dialog. Mode 1 plays a media item at the chosen URL through
 * ImageLoader.playMediaStream, using the detail screen's context and settings, and then hides the
 * dialog. onClick casts the untyped owner, ep and extra fields back according to mode.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import episodes.Episode;
import episodes.StreamLink;
import links.MediaLink;
import app.util.ImageLoader;
import app.ui.handlers.DetailScreen.FeaturedHolder;

/**
 * Unified click listener for dialog actions.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object ep;
    public final String mediaUrl;
    public final Dialog dialog;
    /**
     * Holds the StreamLink in mode 0 and the MediaLink in mode 1, and only mode 0 reads it.
     */
    public final Object extra;

    // Mode 0: hands the episode and its link to the item action handler
    public DialogActionClickListener(
            ItemActionHandler ownerRef,
            Episode episode,
            String url,
            StreamLink link,
            Dialog dialogRef
    ) {
        this.mode = 0;
        this.owner = ownerRef;
        this.ep = episode;
        this.mediaUrl = url;
        this.extra = link;
        this.dialog = dialogRef;
    }

    // Mode 1: starts the media stream from the detail screen
    public DialogActionClickListener(
            FeaturedHolder ownerRef,
            String someUrl,
            Media media,
            MediaLink mediaLinkInfo,
            Dialog dialogRef
    ) {
        this.mode = 1;
        this.owner = ownerRef;
        this.mediaUrl = someUrl;
        this.ep = media;
        this.extra = mediaLinkInfo;
        this.dialog = dialogRef;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
            ItemActionHandler h = (ItemActionHandler) owner;
            Episode episode = (Episode) ep;
            String action = mediaUrl;
            StreamLink linkInfo = (StreamLink) extra;
            Dialog dlg0 = dialog;

            h.handleEpisodeLink(episode, action, linkInfo);

            dlg0.dismiss();
            break;
            // Any mode other than 0 lands here, and since the constructors set only 0 or 1, this
            // branch handles mode 1.
            default:
            FeaturedHolder mh = (FeaturedHolder) owner;
            String quality = mediaUrl;
            Media media = (Media) ep;
            Dialog dialog3 = this.dialog;

            ImageLoader.playMediaStream(mh.outer.context, quality, media, mh.outer.settingsManager);
            dialog3.hide();
            break;
        }
    }
}
