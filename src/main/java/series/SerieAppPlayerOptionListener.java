package series;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import app.cast.CastController;
import episodes.Episode;
import episodes.StreamLink;
import sources.MediaSourceGroup;

/**
 * The app's-player row of a series card's player sheet: the stream at index of the first episode
 * plays in the handler's player, then the sheet hides.
 */
public final class SerieAppPlayerOptionListener implements View.OnClickListener {
    public final CastController.CastMediaHandler owner;
    public final Media media;
    public final int index;
    public final Dialog dialog;
    public final int kind;

    public SerieAppPlayerOptionListener(CastController.CastMediaHandler owner, Media media, int index, Dialog dialog, int kind) {
        this.owner = owner;
        this.media = media;
        this.index = index;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String url = ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(index)).getLink();
        owner.startPlayer(media, url, media.getMediaType());
        dialog.hide();
    }
}
