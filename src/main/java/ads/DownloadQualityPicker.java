/*
 * Receives the qualities LinkResolver resolved for downloading a Media listed by MediaAdapter.
 * When the flag asks for a choice, the quality labels fill a cancelable dialog whose
 * QualityDialogListener, in mode 1, handles the pick. Otherwise the first quality's url is opened
 * directly through the adapter's openLink. Missing results end in a toast rather than a dialog or
 * a link.
 */
package ads;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;

import quality.QualityOption;
import resolver.LinkResolver;

public class DownloadQualityPicker implements LinkResolver.QualitySelectionListener {
    public final MediaAdapter player;
    public final Media media;
    public DownloadQualityPicker(MediaAdapter player, Media media) {
        this.player = player;
        this.media = media;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean isMakeToast){
        if (isMakeToast) {
            if (qualities != null) {
                // Labels are copied in list order, so dialog index i matches qualities.get(i); for
                // example, three qualities fill items[0] to items[2].
                final CharSequence[] items = new CharSequence[qualities.size()];

                for (int i2 = 0; i2 < qualities.size(); i2++) {
                    items[i2] = qualities.get(i2).label;
                }

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(player.context, R.style.MyAlertDialogTheme);
                alertDialog.setTitle(player.context.getString(R.string.select_qualities));
                alertDialog.setCancelable(true);
                // An empty but non-null list still reaches this point and produces a dialog with
                // no rows.
                alertDialog.setItems(items, new QualityDialogListener(this, media, qualities, 1));
                alertDialog.show();
            }else {
                // A null list with the choice flag set shows the "NULL" toast instead of a dialog.
                Toast.makeText(player.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        }else {
            // Without the dialog, the first entry is used; a null or empty list reports an error
            // instead of being indexed.
            if (qualities == null || qualities.isEmpty()) {
                onError();
            } else {
                player.openLink(media , qualities.get(0).url);
            }
        }


    }

    @Override
    public void onError() {
        Toast.makeText(player.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
