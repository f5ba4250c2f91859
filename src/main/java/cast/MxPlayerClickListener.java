package cast;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;

import app.cast.CastController;
import app.util.ImageLoader;
import quality.QualityOption;

/**
 * The MX Player row of a featured card's quality sheet: the title opens in MX Player from the
 * quality at which, then the sheet hides. index is the video the qualities came from.
 */
public final class MxPlayerClickListener implements View.OnClickListener {
    public final CastController.CastMediaHandler.MediaHolder.QualityCallback owner;
    public final ArrayList qualities;
    public final int which;
    public final Media media;
    public final int index;
    public final Dialog dialog;

    public MxPlayerClickListener(CastController.CastMediaHandler.MediaHolder.QualityCallback owner, ArrayList qualities, int which,
                                 Media media, int index, Dialog dialog) {
        this.owner = owner;
        this.qualities = qualities;
        this.which = which;
        this.media = media;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ImageLoader.playMediaWithMxPlayer(owner.handler.host.context, ((QualityOption) qualities.get(which)).url, media,
                owner.handler.host.settings);
        dialog.hide();
    }
}
