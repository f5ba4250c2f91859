package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;

import app.util.ImageLoader;
import quality.QualityOption;

/**
 * The outside-player (MX Player) row of a featured card's stream chooser (kind 1): the quality at
 * index opens in the outside player, then the sheet hides.
 */
public final class PlayerChoiceClickListener implements View.OnClickListener {
    public final CastStreamCallback callback;
    public final ArrayList options;
    public final int index;
    public final Media media;
    public final Dialog dialog;
    public final int kind;

    public PlayerChoiceClickListener(CastStreamCallback callback, ArrayList options, int index, Media media, Dialog dialog, int kind) {
        this.callback = callback;
        this.options = options;
        this.index = index;
        this.media = media;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ImageLoader.launchMediaExternal(callback.host.outer.context, ((QualityOption) options.get(index)).url, media, callback.host.outer.settings);
        dialog.hide();
    }
}
