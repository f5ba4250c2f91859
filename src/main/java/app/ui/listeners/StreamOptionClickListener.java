/*
 * Acts on a tap in a dialog list of stream qualities, where the tapped index selects the quality
 * option. With player mode 1 it opens a bottom sheet offering four players, each wired with the
 * same options, index and watch history. With any other mode it opens the episode at once with the
 * chosen option's URL through AnimeDetailsActivity.openEpisode.
 */
package app.ui.listeners;

import app.util.DialogUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.animes.AnimeDetailsFragment;

import java.util.ArrayList;

import app.misc.DebugHelpers;
import responses.CommentsResponse;
import quality.QualityOption;
import app.util.ViewUtils;
import app.util.WindowUtils;

public final class StreamOptionClickListener implements DialogInterface.OnClickListener {
    /**
     * Indexed by the position tapped in the dialog, so its order must match the list that was
     * shown.
     */
    public final ArrayList<QualityOption> getStreams;
    public final CommentsResponse episode;
    public final Media media;
    public final History history;
    public final AnimeDetailsFragment owner;

    public StreamOptionClickListener(AnimeDetailsFragment detailsFragment, ArrayList<QualityOption> getStreams, History currentWatch, CommentsResponse episode, Media media) {
        this.getStreams = getStreams;
        this.episode = episode;
        this.media = media;
        this.history = currentWatch;
        this.owner = detailsFragment;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AnimeDetailsFragment detailsFragment = this.owner;
        ArrayList<QualityOption> qualityOptions = this.getStreams;
        History currentWatch = this.history;
        CommentsResponse episode = this.episode;
        Media media = this.media;
        // Player mode is read from the preferences of the activity that hosts the fragment.
        if (detailsFragment.host.activity.prefs.get().getPlayerMode() == 1) {
            Dialog dialog = new Dialog(detailsFragment.host.activity);
            WindowManager.LayoutParams layoutParams = ViewUtils.setBackgroundColor(0, WindowUtils.configureWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_bottom_stream, false));
            DebugHelpers.copyWindowAttributes(dialog, layoutParams);
            // 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the sheet fills the window and is
            // anchored to the bottom.
            layoutParams.gravity = 80;
            layoutParams.width = -1;
            layoutParams.height = -1;
            LinearLayout vlc = dialog.findViewById(R.id.vlc);
            LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
            LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);
            LinearLayout webCast = dialog.findViewById(R.id.webCast);
            // Each player row gets its own listener type. The cast option alone is given no
            // dialog, while the VLC, MX and built-in player listeners get it.
            webCast.setOnClickListener(new StreamChoiceClickListener(detailsFragment, qualityOptions, i, currentWatch, 0));
            vlc.setOnClickListener(new DialogClickListener(detailsFragment, qualityOptions, i, currentWatch, dialog, 0));
            mxPlayer.setOnClickListener(new MediaActionClickListener(detailsFragment, qualityOptions, i, currentWatch, dialog, 0));
            // The built-in player listener is the only one that also receives the episode and the
            // media.
            easyplexPlayer.setOnClickListener(new AnimeOptionClickListener(detailsFragment, qualityOptions, i, currentWatch, episode, media, dialog));
            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
            // The close button is wired after show() and gets the layout params along with the
            // dialog.
            DialogUtils.setupCloseButton(dialog, 1, dialog.findViewById(R.id.bt_close), layoutParams);
        } else {
            // qualityOptions.get(i) throws IndexOutOfBoundsException if i falls outside the list.
            AnimeDetailsActivity.openEpisode(detailsFragment.host.activity, qualityOptions.get(i).url, currentWatch, episode, media);
        }
    }
}
