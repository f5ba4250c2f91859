package app.details;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;

import app.cast.CastController;
import app.ui.listeners.StreamSourceDialogListener;
import quality.QualityOption;
import resolver.LinkResolver;

/**
 * Receives the qualities resolved for a featured title's link. Several qualities are offered in a
 * picker; a single one goes the way a picked one does (cast, player-choice sheet or direct play).
 */
public class StreamConnectCallback implements LinkResolver.QualitySelectionListener {
    public final CastController.CastMediaHandler owner;
    /** The same card under the name the picker's listener uses. */
    public final CastController.CastMediaHandler holder;
    public final CastController.CastMediaHandler listener;
    public final Media media;

    public StreamConnectCallback(CastController.CastMediaHandler owner, Media media) {
        this.owner = owner;
        this.holder = owner;
        this.listener = owner;
        this.media = media;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean multipleQualities) {
        StreamSourceDialogListener listener = new StreamSourceDialogListener(this, media, qualities, 3);
        if (multipleQualities) {
            CharSequence[] labels = new CharSequence[qualities.size()];
            for (int i = 0; i < qualities.size(); i++) {
                labels[i] = qualities.get(i).label;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.this$0.context, R.style.MyAlertDialogTheme);
            builder.setTitle(owner.this$0.context.getString(R.string.select_qualities));
            builder.setCancelable(true);
            builder.setItems(labels, listener);
            builder.show();
        } else {
            listener.onClick(null, 0);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(owner.this$0.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
