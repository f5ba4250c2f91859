/*
 * Receives quality options from LinkResolver for an episode's stream and either shows a picker or
 * plays directly. When showDialog is true, the labels fill an AlertDialog, and the choice goes
 * through StreamQualityPickListener. When it is false, the first quality's URL is played. Both
 * paths pass the element at index of episodes, cast to StreamLink, to the handler's
 * playResolvedStream.
 */
package app.ui.listeners;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;

import java.util.ArrayList;
import java.util.List;

import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;
import resolver.LinkResolver;

public class QualityLoadCallback implements LinkResolver.QualitySelectionListener {

    public final ItemActionHandler owner;
    public final Episode item;
    /**
     * Raw list whose element at index is cast to StreamLink, so it must hold StreamLink objects.
     */
    public final List episodes;
    public final int index;


    public QualityLoadCallback(ItemActionHandler owner, Episode item, List episodes, int index) {
        this.owner = owner;
        this.item = item;
        this.episodes = episodes;

        this.index = index;
    }

    @Override
    public void onQualitiesResolved(final ArrayList<QualityOption> qualities, boolean showDialog) {
        // With a dialog requested, a null list shows a short "NULL" toast instead of a picker.
        if (showDialog) {
            if (qualities != null) {
                CharSequence[] quality = new CharSequence[qualities.size()];
                for (int i = 0; i < qualities.size(); i++) {
                    // Labels keep the list order, so picker row i matches qualities.get(i).
                    quality[i] = qualities.get(i).label;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.context, R.style.MyAlertDialogTheme);
                builder.setTitle(owner.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                                // kind 0 selects the episode branch of StreamQualityPickListener.
                builder.setItems(quality, new StreamQualityPickListener(this, item, qualities, episodes, index, 0));
                builder.show();
            } else
                Toast.makeText(owner.context,"NULL",Toast.LENGTH_SHORT).show();
        } else {
            // Without a dialog, the quality at position 0 is played, so the list must hold at
            // least one entry here.
            owner.playResolvedStream(
                    item, qualities.get(0).url, (StreamLink) episodes.get(index)
            );
        }
    }

    @Override
    public void onError() {
        // Resolution failures only show a toast; nothing is retried.
        Toast.makeText(owner.context,"Error",Toast.LENGTH_SHORT).show();
    }

}
