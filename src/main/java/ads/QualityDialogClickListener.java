/*
 * Click handler for an episode's quality dialog. The clicked index selects a QualityOption from
 * the stored list, and its url goes, together with the episode and the stored position, to
 * playEpisodeLink on the handler's this$1.
 */
package ads;

import android.content.DialogInterface;

import java.util.ArrayList;

import episodes.Episode;
import quality.QualityOption;

public final class QualityDialogClickListener implements DialogInterface.OnClickListener {
    public final EpisodeListAdapter.AdDialogHolder.AdCompletionHandler handler;
    public final Episode episode;
    public final ArrayList options;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog index must follow the order of the list the items were built from; each
        // element is cast, so a non-QualityOption entry throws ClassCastException.
        this.handler.this$1.playEpisodeLink(this.episode, ((QualityOption) this.options.get(i)).url, this.position);
    }

    public QualityDialogClickListener(EpisodeListAdapter.AdDialogHolder.AdCompletionHandler adCompletionHandler, Episode episode, ArrayList arrayList, int i) {
        this.handler = adCompletionHandler;
        this.episode = episode;
        this.options = arrayList;
        this.position = i;
    }
}
