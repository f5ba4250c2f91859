/*
 * Receives the qualities resolved for an episode's stream and either lets the user pick one or
 * plays the first. For HLS, the labels fill a dialog, and DialogChoiceListener handles the choice
 * with the same media, options, sources and index. Any other stream starts at once through
 * owner.startPlayback.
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

public class QualitySelectCallback implements LinkResolver.QualitySelectionListener {
    public final ItemActionHandler owner;
    public final Episode media;
    /**
     * The raw list of stream links; index selects the one that is passed on to playback.
     */
    public final List sources;
    public final int index;

    public QualitySelectCallback(ItemActionHandler owner, Episode media, List sources,int index)
    {
        this.owner = owner;
        this.media = media;
        this.sources = sources;
        this.index = index;
    }
    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> available, boolean isHls) {
        if (isHls){
            if (available != null) {
                CharSequence[] qualities = new CharSequence[available.size()];
                for (int i = 0; i < available.size(); i ++)
                    qualities[i] = available.get(i).label;
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.context, R.style.MyAlertDialogTheme);
                builder.setTitle(owner.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                builder.setItems(qualities, new DialogChoiceListener (this, media, available, sources, index, 0));
                builder.show();
            }
            else {
                Toast.makeText(owner.context,"NULL",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // Only the first option is used on this non-HLS path, so available must hold at least
            // one entry, and sources.get(index) must be a StreamLink.
            owner.startPlayback(media, ((QualityOption) available.get(0)).url,  (StreamLink) sources.get(index));

        }

    }

    @Override
    public void onError() {
        Toast.makeText(owner.context,"Error",Toast.LENGTH_SHORT).show();
    }

}
