/*
 * Opens a chosen link in an external player and then hides the choice dialog. The position is an
 * index into one of two lists on the Media, depending on the mode. Both ImageLoader calls get the
 * screen's context and settings.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import app.util.ImageLoader;

public final class FeaturedVlcOrWebCastClickListener implements View.OnClickListener {

    public final int mode;
    public final DetailScreen.FeaturedHolder owner;
    public final Media media;
    public final int position;
    public final Dialog dialog;

    public FeaturedVlcOrWebCastClickListener(DetailScreen.FeaturedHolder owner, Media media, int position, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.media = media;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 indexes the stream links of the first episode of the first source group. Every
        // other mode indexes media.getMediaLinks(). The position must fit the chosen list, or
        // get() throws before the dialog is hidden.
        switch (this.mode) {
            case 0:
                ImageLoader.startStreamLink(owner.screen.context, media.getSourceGroups().get(0).getEpisodes().get(0).getStreamLinks().get(position).getLink(), media.getSourceGroups().get(0).getEpisodes().get(0), owner.screen.settings);
                // hide() keeps the dialog object alive rather than dismissing it.
                this.dialog.hide();
                return;
            default:
                ImageLoader.startMediaLink(owner.screen.context, media.getMediaLinks().get(position).getLink(), media, owner.screen.settings);
                dialog.hide();
                break;
        }
    }
}
