/*
 * Receives the qualities resolved for an episode's stream link and starts a download through the
 * DownloadController. With several qualities, it shows a cancelable dialog of their labels, and
 * taps go to QualityChoiceListener. With one quality, it downloads the first entry at once. Either
 * way the stream link is sources.get(index).
 */
package app.listeners2;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;

import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;
import resolver.LinkResolver;

import java.util.ArrayList;
import java.util.List;

public class QualitySelectionCallback implements LinkResolver.QualitySelectionListener {
    public final DownloadController outer;
    public final Episode item;
    public final List sources;
    public final int index;

    public QualitySelectionCallback(DownloadController outer, Episode item, List sources, int index) {
        this.outer = outer;
        this.item = item;
        this.sources = sources;
        this.index = index;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> list, boolean isMultiQuality) {
        if (isMultiQuality) {
            if (list != null) {
                // names[i] matches list.get(i), which is what lets the tap position index the list
                // in QualityChoiceListener.
                CharSequence[] names = new CharSequence[list.size()];
                for (int i = 0; i < list.size(); i++) names[i] = list.get(i).label;
                AlertDialog.Builder builder = new AlertDialog.Builder(outer.context, R.style.MyAlertDialogTheme);
                builder.setTitle(outer.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                Episode episode = item;
                List sources = this.sources;
                int index = this.index;
                QualityChoiceListener qualityClickListener = new QualityChoiceListener(this, episode, list, sources, index);
                builder.setItems(names, qualityClickListener);
                builder.show();
            } else {
                // A multi-quality result with a null list only shows this toast.
                Toast.makeText(outer.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Single-quality path: a list holding one option downloads that option's url with no
            // dialog.
            outer.downloadStream(item, list.get(0).url, (StreamLink) sources.get(index));
        }
    }

    @Override
    public void onError() {
        Toast.makeText(outer.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
