package cast;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;

import app.cast.CastController;
import app.util.ImageLoader;
import links.MediaLink;
import quality.QualityOption;

/**
 * The VLC row of a featured card's quality sheet: the title opens in VLC from the quality at which,
 * then the sheet hides. The video the qualities came from is kept with it.
 */
public final class VlcClickListener implements View.OnClickListener {
    public final CastController.CastMediaHandler.MediaHolder.QualityCallback owner;
    public final ArrayList qualities;
    public final int which;
    public final Media media;
    public final MediaLink source;
    public final Dialog dialog;

    public VlcClickListener(CastController.CastMediaHandler.MediaHolder.QualityCallback owner, ArrayList qualities, int which,
                            Media media, MediaLink source, Dialog dialog) {
        this.owner = owner;
        this.qualities = qualities;
        this.which = which;
        this.media = media;
        this.source = source;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ImageLoader.playMediaWithVlc(owner.handler.host.context, ((QualityOption) qualities.get(which)).url, media,
                owner.handler.host.settings);
        dialog.hide();
    }
}
