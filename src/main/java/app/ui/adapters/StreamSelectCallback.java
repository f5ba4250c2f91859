/*
 * Receives the resolved qualities for a link and leads to startDownload on the holder. When b is
 * true, it lists the quality labels in a dialog, and the pick goes through StreamChoiceListener
 * mode 0. When b is false, it downloads the first quality's URL without asking. A resolver error,
 * or a null list when b is true, only shows a short toast.
 */
package app.ui.adapters;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;

import links.MediaLink;

import resolver.LinkResolver;

import quality.QualityOption;

import java.util.ArrayList;

public class StreamSelectCallback implements LinkResolver.QualitySelectionListener {
    public final MediaLink media;

    public final DownloadAdapter.DownloadViewHolder holder;

    public StreamSelectCallback(DownloadAdapter.DownloadViewHolder holder, MediaLink media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean b) {
        // If b is true and the list is null, a "NULL" toast is shown and nothing else happens.
        if (b) {
            if(qualities != null) {
                // Labels keep list order, so the clicked row index points at the matching
                // QualityOption in StreamChoiceListener.
                CharSequence[] items = new CharSequence[qualities.size()];
                for (int i = 0; i < qualities.size(); i++) {
                    items[i] = qualities.get(i).label;
                }
                AlertDialog.Builder builder3d = new AlertDialog.Builder(holder.getAdapter().context, R.style.MyAlertDialogTheme);
                builder3d.setTitle(holder.getAdapter().context.getString(R.string.select_qualities));
                builder3d.setCancelable(true);
                builder3d.setItems(items, new StreamChoiceListener(this, media, qualities));
                builder3d.show();
            }
            else{
                Toast.makeText(holder.getAdapter().context,"NULL",Toast.LENGTH_SHORT).show();
            }
        } else {
            // The list must be non-null and non-empty here, or get(0) throws. If only "720p" is
            // resolved, that URL is downloaded without a dialog.
            holder.startDownload(media, qualities.get(0).url);
        }
    }

    @Override
    public void onError() {
        // Any resolver error shows a short "Error" toast and starts nothing.
        Toast.makeText(holder.getAdapter().context,"Error",Toast.LENGTH_SHORT).show();
    }
}
