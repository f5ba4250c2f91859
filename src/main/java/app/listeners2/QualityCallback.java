/*
 * Receives the quality options LinkResolver found for one stream link, then either lets the user
 * pick a quality or plays the first option. When showDialog is true it builds a list dialog of
 * labels whose rows are handled by DialogChoiceListener, which gets this callback and the link
 * data. When it is false it starts the stream at once through the presenter.
 */
package app.listeners2;

import android.widget.Toast;


import com.dordalia.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.DialogChoiceListener;
import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;
import resolver.LinkResolver;
import androidx.appcompat.app.AlertDialog;

public class QualityCallback implements LinkResolver.QualitySelectionListener {
    public final SerieDetailsPresenter presenter;
    public final Episode serverGroup;
    public final List links;
    public final int linkIndex;

    public QualityCallback(SerieDetailsPresenter presenter, Episode serverGroup,
                           List links, int linkIndex) {
        this.presenter = presenter;
        this.serverGroup = serverGroup;
        this.links = links;
        this.linkIndex = linkIndex;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> options, boolean showDialog) {
        // The null check only guards the dialog path; in the direct path options.get(0) throws on
        // a null or empty list.
        if (showDialog) {
            if (options != null) {
                // Labels are copied in list order, so dialog row i maps to options.get(i).
                CharSequence[] txts = new CharSequence[options.size()];
                for (int i = 0; i < options.size(); i++) {
                    txts[i] = options.get(i).label;
                }

                AlertDialog.Builder builder =
                        new AlertDialog.Builder(presenter.context, R.style.MyAlertDialogTheme);
                builder.setTitle(presenter.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                        builder.setItems(txts, new DialogChoiceListener(this, serverGroup, options, links,
                        linkIndex, 1));
                builder.show();
            } else {
                Toast.makeText(presenter.context, "NULL", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Plays the first option's url with the StreamLink at linkIndex from links; with
            // options [720p, 480p] that is the 720p url.
            presenter.startStream(serverGroup, options.get(0).url,
                    (StreamLink) links.get(linkIndex));
        }
    }

    @Override
    public void onError() {
        // A resolution failure only shows a toast; nothing is retried and no dialog opens.
        Toast.makeText(presenter.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
