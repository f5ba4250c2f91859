/*
 * Click handler for a quality option in a dialog. It starts playback of the chosen option's url
 * with the stored history, source group and media, then hides the dialog. Every value is fixed
 * when the listener is built, so the list and position must still match when the click arrives.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import java.util.ArrayList;

import sources.MediaSourceGroup;
import quality.QualityOption;

public final class AnimeSingleQualityPlayClickListener implements View.OnClickListener {
    public final com.dordalia.ui.animes.EpisodeOptionsHandler owner;
    public final ArrayList items;
    public final int position;
    public final History history;
    public final MediaSourceGroup detail;
    public final Media media;
    public final Dialog dialog;

    public AnimeSingleQualityPlayClickListener(com.dordalia.ui.animes.EpisodeOptionsHandler owner, ArrayList items, int position, History history, MediaSourceGroup detail, Media media, Dialog dialog) {
        this.owner = owner;
        this.items = items;
        this.position = position;
        this.history = history;
        this.detail = detail;
        this.media = media;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.dordalia.ui.animes.EpisodeOptionsHandler handler = this.owner;
        ArrayList arrayList = this.items;
        int i = this.position;
        History history = this.history;
        MediaSourceGroup mediaGroup = this.detail;
        Media media = this.media;
        Dialog dialog = this.dialog;
        // items must hold a QualityOption at position, or the get or cast throws.
        // handler.holder.outer supplies the first argument to startPlayback.
        AnimeDetailsActivity.startPlayback(handler.holder.outer, ((QualityOption) arrayList.get(i)).url, history, mediaGroup, media);
        // The dialog is hidden rather than dismissed, and only after startPlayback returns without
        // throwing.
        dialog.hide();
    }
}
