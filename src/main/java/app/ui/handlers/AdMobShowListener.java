/*
 * Plays a latest episode in VLC from its player sheet's button, then hides the sheet.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.model.episode.LatestEpisodes;

import java.util.ArrayList;

import app.util.ImageLoader;
import quality.QualityOption;

/**
 * The VLC button of the latest-episode player sheet: sends the first quality to VLC and hides the
 * sheet.
 */
public final class AdMobShowListener implements View.OnClickListener {
    public final CastQualityCallback callback;
    public final ArrayList<QualityOption> qualities;
    public final LatestEpisodes episode;
    public final Dialog dialog;

    public AdMobShowListener(CastQualityCallback callback, ArrayList<QualityOption> qualities, LatestEpisodes episode, Dialog dialog) {
        this.callback = callback;
        this.qualities = qualities;
        this.episode = episode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the first quality is used, so the list must not be empty; the context and settings
        // come from the fragment behind the callback.
        ImageLoader.playWithVlc(callback.host.fragment.context, qualities.get(0).url, episode, callback.host.fragment.settings);
        // hide keeps the dialog object, unlike dismiss, so it can be shown again.
        dialog.hide();
    }
}
