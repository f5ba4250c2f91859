/*
 * Handles the app-player button of the latest-episode sheet: the first resolved quality of the
 * episode is played through the image loader's helper, with the fragment's context and settings,
 * and the sheet is then hidden.
 */
package callbacks;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.model.episode.LatestEpisodes;

import java.util.ArrayList;

import app.ui.handlers.CastQualityCallback;
import app.util.ImageLoader;
import quality.QualityOption;

/**
 * The app-player button of the latest-episode player sheet: plays the first quality in the app's
 * player and hides the sheet.
 */
public final class EasyPlexLaunchListener implements View.OnClickListener {
    public final CastQualityCallback callback;
    public final LatestEpisodes episode;
    public final ArrayList<QualityOption> qualities;
    public final Dialog dialog;

    /**
     * The list and dialog are captured when the sheet is built; the list must be non-empty when
     * tapped.
     */
    public EasyPlexLaunchListener(CastQualityCallback callback, LatestEpisodes episode, ArrayList<QualityOption> qualities, Dialog dialog) {
        this.callback = callback;
        this.episode = episode;
        this.qualities = qualities;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Always plays qualities.get(0), so an empty list throws here and the dialog stays up.
        ImageLoader.playLatestEpisode(callback.host.fragment.context, qualities.get(0).url, episode, callback.host.fragment.settings);
        // hide keeps the dialog object alive so it can be shown again, whereas dismiss would
        // release it.
        dialog.hide();
    }
}
