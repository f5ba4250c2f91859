package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

import app.util.ImageLoader;
import episodes.Episode;
import quality.QualityOption;

/**
 * The VLC row of an episode's player chooser (ChoiceClickListener): the quality picked at
 * `which` opens in VLC with the screen's settings, then the chooser hides.
 */
public final class EpisodeVlcQualityListener implements View.OnClickListener {
    public final DetailsAdapterHolder.ItemViewHolder.AdapterOwner owner;
    public final ArrayList options;
    public final int which;
    public final Episode episode;
    public final Dialog dialog;
    public final int kind;

    public EpisodeVlcQualityListener(DetailsAdapterHolder.ItemViewHolder.AdapterOwner owner, ArrayList options, int which,
            Episode episode, Dialog dialog, int kind) {
        this.owner = owner;
        this.options = options;
        this.which = which;
        this.episode = episode;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String url = ((QualityOption) options.get(which)).url;
        ImageLoader.playWithVlc(owner.holder.screen.context, url, episode, owner.holder.screen.settingsManager);
        dialog.hide();
    }
}
