/*
 * Resolver listener for one source of an episode row. HLS results become a quality dialog whose
 * choice goes to ServerQualityDialogClickListener with the same position and source index, while a
 * non-HLS result plays its first quality at once on the row, paired with the episode's video at
 * sourceIndex. Resolver errors only show a short toast.
 */
package ads;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;

import java.util.ArrayList;

import episodes.Episode;
import quality.QualityOption;
import resolver.LinkResolver;

public class QualityDialogCallback implements LinkResolver.QualitySelectionListener {
    public final EpisodeListAdapter.EpisodeViewHolder holder;
    public final Context context;
    public final Episode episode;
    public final int position;
    /**
     * Index into episode.getVideos(); it must be in range, or the non-HLS path throws
     * IndexOutOfBoundsException.
     */
    public final int sourceIndex;

    public QualityDialogCallback(EpisodeListAdapter.EpisodeViewHolder holder,
        Context context,
        Episode episode,
        int position,
        int sourceIndex) {
        this.holder = holder;
        this.context = context;
        this.episode = episode;
        this.position = position;
        this.sourceIndex = sourceIndex;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities,
        boolean isHLS) {
        if (isHLS) {
            // A null list under HLS shows a short toast instead of a dialog.
            if (qualities != null) {
                // Labels keep list order, so dialog position i matches qualities.get(i); for
                // example qualities 1080p and 720p give entries 0 and 1 in that order.
                CharSequence[] items =
                    new CharSequence[qualities.size()];
                for (int i = 0; i < qualities.size(); i++) {
                    items[i] = qualities.get(i).label;
                }
                // Creating and Building the Dialog
                AlertDialog.Builder builder =
                    new AlertDialog.Builder(context,
                        R.style.MyAlertDialogTheme);
                builder.setTitle(context.getString(R.string.select_qualities));
                builder.setCancelable(true);

                builder.setItems(items,
                    new ServerQualityDialogClickListener(this, episode, qualities,
                        position, sourceIndex));
                builder.show();
            } else
                Toast.makeText(context, "NULL", Toast.LENGTH_SHORT).show();
        } else {
            // Needs at least one resolved quality, since only the first url is played.
            holder.playLink(episode, qualities.get(0).url, position,
                episode.getVideos().get(sourceIndex));
        }
    }

    @Override
    public void onError() {
        // Failure is only reported with a short toast; no playback starts.
        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
    }
}
