/*
 * Turns a link resolver's quality list for one picked stream into a download through the owner's
 * internal downloader, pairing the chosen url with the StreamLink at index in sources. An HLS list
 * becomes a cancelable picker; other results go straight through. A null HLS list or a resolver
 * error only shows a toast.
 */
package app.ui.listeners;

import androidx.appcompat.app.AlertDialog;
import android.widget.Toast;

import com.dordalia.R;

import java.util.ArrayList;
import java.util.List;

import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;
import resolver.LinkResolver;

/**
 * Handles a resolved link picked for the app's own downloader: HLS results make the user pick a
 * quality, any other result downloads the first option at once.
 */
public class DownloadQualityCallback implements LinkResolver.QualitySelectionListener {
    public final ItemActionHandler owner;
    public final Episode media;
    public final List sources;
    /**
     * Position of the picked link in sources; that element is cast to StreamLink when the download
     * starts.
     */
    public final int index;

    public DownloadQualityCallback(ItemActionHandler owner, Episode media, List sources, int index) {
        this.owner = owner;
        this.media = media;
        this.sources = sources;
        this.index = index;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> available, boolean isHls) {
        if (isHls) {
            if (available != null) {
                // The labels keep the order of available, so the tapped row which maps to
                // available.get(which).
                CharSequence[] qualities = new CharSequence[available.size()];
                for (int i = 0; i < available.size(); i++) {
                    qualities[i] = available.get(i).label;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.context, R.style.MyAlertDialogTheme);
                builder.setTitle(owner.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                builder.setItems(qualities, (dialog, which) ->
                        owner.startInternalDownload(media, available.get(which).url, (StreamLink) sources.get(index)));
                builder.show();
            } else {
                // No list means nothing is downloaded.
                Toast.makeText(owner.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else {
            // No picker here: with three options, the first url is downloaded.
            owner.startInternalDownload(media, available.get(0).url, (StreamLink) sources.get(index));
        }
    }

    @Override
    public void onError() {
        Toast.makeText(owner.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
