/*
 * Receives the resolved qualities for one download link and leads to the download options sheet.
 * When b is true, it lists the quality labels in a dialog, and the pick goes through
 * QualityPickerListener mode 0. When b is false, it skips the dialog and uses the first quality's
 * URL directly. A resolver error shows a short toast, and so does a null list when b is true.
 */
package app.ui.adapters;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;

import links.MediaLink;

import resolver.LinkResolver;

import quality.QualityOption;

import java.util.ArrayList;

public class QualitySelectCallback implements LinkResolver.QualitySelectionListener {
    public final MediaLink media;

    public final DownloadAdapter.DownloadViewHolder holder;

    public QualitySelectCallback(DownloadAdapter.DownloadViewHolder holder, MediaLink media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean b) {
        // If b is true and the list is null, a "NULL" toast is shown. If b is false, the list must
        // hold at least one entry or qualities.get(0) throws.
        if (b) {
            if(qualities != null) {
                // Labels are copied in list order, so the clicked row index matches the list index
                // the picker listener reads.
                CharSequence[] items = new CharSequence[qualities.size()];
                for (int i = 0; i < qualities.size(); i++) {
                    items[i] = qualities.get(i).label;
                }
                AlertDialog.Builder builder3d = new AlertDialog.Builder(holder.getAdapter().context, R.style.MyAlertDialogTheme);
                builder3d.setTitle(holder.getAdapter().context.getString(R.string.select_qualities));
                builder3d.setCancelable(true);
                builder3d.setItems(items, new QualityPickerListener(this, media, qualities, 0));
                builder3d.show();
            }
            else{
                Toast.makeText(holder.getAdapter().context,"NULL",Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without a dialog, the first entry is used. If only "720p" is resolved, its URL goes
            // straight to the options sheet.
            DownloadAdapter.DownloadViewHolder.showDownloadOptions(holder, media, qualities.get(0).url);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(holder.getAdapter().context,"Error",Toast.LENGTH_SHORT).show();
    }
}
