package series;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import app.cast.CastController;
import app.util.ImageLoader;
import episodes.Episode;
import episodes.StreamLink;
import sources.MediaSourceGroup;

/**
 * The Web Video Cast row of a series card's player sheet: the stream at index of the first
 * episode goes to the web caster, then the sheet hides.
 */
public final class CastOptionListener implements View.OnClickListener {
    public final CastController.CastMediaHandler owner;
    public final Media media;
    public final int index;
    public final Dialog dialog;
    public final int kind;

    public CastOptionListener(CastController.CastMediaHandler owner, Media media, int index, Dialog dialog, int kind) {
        this.owner = owner;
        this.media = media;
        this.index = index;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String url = ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(index)).getLink();
        ImageLoader.castToWebCaster(owner.outer.context, url, media, owner.outer.settings);
        dialog.hide();
    }
}
