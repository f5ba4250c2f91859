/*
 * Receives the qualities resolved for an episode stream. On error it shows a short toast. When a
 * list is flagged, it shows a dialog of quality labels whose selection is handled by
 * StreamOptionDialogListener; otherwise it starts the first source at once through the controller.
 */
package app.ui.handlers;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;

import quality.QualityOption;
import resolver.LinkResolver;

import java.util.ArrayList;
import timber.log.Timber;

public class QualityListCallback implements LinkResolver.QualitySelectionListener {



    public final ViewerFragment.AdController owner;
    /**
     * Refers to the same controller as owner.
     */
    public final ViewerFragment.AdController host;

    public final LatestEpisodes episodes;

    public QualityListCallback(ViewerFragment.AdController holder,
                               LatestEpisodes           latestEpisodes) {
        owner = holder;
        host = holder;
        this.episodes = latestEpisodes;
    }

    @Override
    public void onError() {
        Toast.makeText(owner.host.context,
                "Error", Toast.LENGTH_SHORT).show();
    }

    /**
     * When isLis is false, sources must hold at least one option; its first url is started at
     * index 0 without a dialog.
     */
    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> sources,
                  boolean isLis) {

        // Show Dialog if List
        if(isLis) {

            if (sources != null) {
                int           x        = 0;
                // Labels keep the order of sources, so the third label in the dialog is the label
                // of sources.get(2).
                final CharSequence[] sorcList = new CharSequence[sources.size()];
                for (QualityOption item : sources) {
                    sorcList[x] = item.label;
                    x++;
                }
                AlertDialog.Builder
                        builder =
                        new AlertDialog.Builder(
                                owner.host.context, R.style.MyAlertDialogTheme);

                builder.setTitle("Select Source Quality");

                builder.setCancelable(true);
builder.setItems(sorcList, new StreamOptionDialogListener(this, sources,this.episodes,0));

                builder.show();
            } else {
                // A null list with isLis true shows a "NULL" toast and opens no dialog.
                Toast.makeText(owner.host.context,
                        "NULL", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Select default
            owner.startStream(episodes, sources.get(0).url,0);
            Timber.d("URL IS :" + sources.get(0).url);
        }

    }
}
