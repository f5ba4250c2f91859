/*
 * Starts anime playback with the quality option at the stored position, then hides the dialog. The
 * constructor captures the host, the option list, the row, the history entry, the response and the
 * media. onClick hands the URL at that row, with the rest, to AnimeDetailsActivity.startPlayback
 * on the host's parent screen.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.animes.AnimeDetailsHost;

import quality.QualityOption;
import responses.CommentsResponse;

import java.util.ArrayList;

public final class AnimeOptionClickListener implements View.OnClickListener {
    public final AnimeDetailsHost activity;
    /**
     * A raw list whose elements are cast to QualityOption on click. Any other element type throws
     * ClassCastException.
     */
    public final ArrayList items;
    public final int position;
    public final History history;
    public final CommentsResponse episodeData;
    public final Media media;
    public final Dialog dialog;

    public AnimeOptionClickListener(AnimeDetailsHost activity, ArrayList items, int position, History history, CommentsResponse episodeData, Media media, Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.position = position;
        this.history = history;
        this.episodeData = episodeData;
        this.media = media;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AnimeDetailsHost a = activity;
        ArrayList options = items;
        int which = position;
        History historyV = history;
        CommentsResponse modelV = episodeData;
        Media latestEpisodesV = media;
        Dialog dialogV = dialog;

        // A position outside the list throws IndexOutOfBoundsException before playback starts, so
        // the dialog stays visible.
        AnimeDetailsActivity.startPlayback(a.parent.screen, ((QualityOption) options.get(which)).url, historyV, modelV, latestEpisodesV);
        dialogV.hide();
    }


}
