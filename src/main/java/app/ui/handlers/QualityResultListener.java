/*
 * Receives the qualities resolved for an episode link and either asks the user to pick one or
 * plays the single result directly. When there are several qualities, their labels fill an
 * AlertDialog list whose item clicks go to StreamSourceDialogListener (mode 1) together with the
 * full option list. Otherwise the first option's URL goes straight to playEpisodeWithLink. Errors
 * are reported with short toasts.
 */
package app.ui.handlers;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;

import quality.QualityOption;
import resolver.LinkResolver;
import app.ui.listeners.StreamSourceDialogListener;

import java.util.ArrayList;

public class QualityResultListener implements LinkResolver.QualitySelectionListener {
    public final LatestEpisodes episode;

    /**
     * owner and holder are set to the same handler object.
     */
    public QualityResultListener(EpisodeAdapter.EpisodeActionHandler owner, LatestEpisodes episode) {
        this.owner = owner;
        this.holder = owner;
        this.episode = episode;
    }

    public final EpisodeAdapter.EpisodeActionHandler owner;
    /** The card under the name the player-choice buttons read. */
    public final EpisodeAdapter.EpisodeActionHandler holder;

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualityOptionArrayList, boolean isMultiQuality) {

        final CharSequence[] dialogList;

        // Dialog positions match list indexes, so StreamSourceDialogListener can map a click back
        // to the same QualityOption.
        if (isMultiQuality) {

            if (qualityOptionArrayList != null) {
                dialogList = new CharSequence[qualityOptionArrayList.size()];

                for (int i = 0; i < qualityOptionArrayList.size(); i++) {
                    // A null label shows as an empty row.
                    dialogList[i] = qualityOptionArrayList.get(i).label;
                }

                final AlertDialog.Builder builder1 = new AlertDialog.Builder(owner.outer.context, R.style.MyAlertDialogTheme);
                builder1.setTitle(owner.outer.context.getString(R.string.select_qualities));
                builder1.setCancelable(true);
                builder1.setItems(dialogList, new StreamSourceDialogListener(this, qualityOptionArrayList, episode, 1));

                builder1.show();
            } else {
                // A null list in the multi-quality case only shows a "NULL" toast, and no dialog
                // opens.
                Toast.makeText(owner.outer.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else {
            // In the single-quality case only the first option is used, so any extra entries are
            // ignored. The list must hold at least one entry.
            EpisodeAdapter.EpisodeActionHandler.playEpisodeWithLink(owner, episode, qualityOptionArrayList.get(0).url);

        }
    }

    @Override
    public void onError() {
        Toast.makeText(owner.outer.context, "Error", Toast.LENGTH_SHORT).show();

    }
}
