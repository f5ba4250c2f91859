package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import app.cast.CastController;
import app.util.ImageLoader;
import episodes.Episode;
import episodes.StreamLink;
import sources.MediaSourceGroup;

/**
 * The outside-player (MX Player) row of a player sheet. Kind 2: a series card's sheet, whose
 * owner is the card's CastMediaHandler; the stream at index of the first episode opens outside,
 * then the sheet hides.
 */
public final class PlayerOptionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int index;
    public final Dialog dialog;
    public final int kind;

    public PlayerOptionClickListener(Object owner, Object item, int index, Dialog dialog, int kind) {
        this.owner = owner;
        this.item = item;
        this.index = index;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CastController.CastMediaHandler handler = (CastController.CastMediaHandler) owner;
        Media media = (Media) item;
        String url = ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(index)).getLink();
        ImageLoader.launchMediaExternal(handler.outer.context, url, media, handler.outer.settings);
        dialog.hide();
    }
}
