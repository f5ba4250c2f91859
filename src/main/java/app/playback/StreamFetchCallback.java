/*
 * Receives the qualities a LinkResolver finds for a media item and starts playback from them. With
 * several qualities it lists their labels in a cancelable dialog. That dialog's
 * StreamChoiceListener gets this callback, the list, the media and the adapter's history. With one
 * quality it plays the first URL at position 0 and logs it. Unlike StreamSourceCallback it has no
 * cast or player-choice step.
 */
package app.playback;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;

import java.util.ArrayList;

import app.ui.listeners.StreamChoiceListener;
import responses.CommentsResponse;
import quality.QualityOption;
import resolver.LinkResolver;
import timber.log.Timber;

public class StreamFetchCallback implements LinkResolver.QualitySelectionListener {

    /**
     * Supplies the context, details and history used on every path.
     */
    public final AdEvents.AdEventDetails.DialogAdapterB adapter;
    /** The same adapter under the name the quality-dialog listeners use. */
    public final AdEvents.AdEventDetails.DialogAdapterB parent;
    public final CommentsResponse media;

    public StreamFetchCallback(AdEvents.AdEventDetails.DialogAdapterB dialogAdapterB, CommentsResponse commentsResponse) {
        this.adapter = dialogAdapterB;
        this.parent = dialogAdapterB;
        this.media = commentsResponse;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> arrayList, boolean multipleQualities) {
        if (multipleQualities) {
            // A null list with several qualities shows a short toast reading NULL instead of a
            // dialog.
            if (arrayList != null) {
                CharSequence[] charSequenceArr = new CharSequence[arrayList.size()];
                for (int i = 0; i < arrayList.size(); i++) {
                    charSequenceArr[i] = arrayList.get(i).label;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.details.events.context, R.style.MyAlertDialogTheme);
                builder.setTitle(this.adapter.details.events.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                // History comes from the adapter rather than from a constructor argument.
                History history = this.adapter.history;
                StreamChoiceListener listener = new StreamChoiceListener(this, arrayList, this.media, history);
                builder.setItems(charSequenceArr, listener);
                builder.show();
            } else {
                Toast.makeText(this.adapter.details.events.context, "NULL", 0).show();
            }
        } else {
            AdEvents.AdEventDetails.DialogAdapterB dialogAdapterB = this.adapter;
            // This path reads arrayList.get(0), so the list must hold at least one entry here.
            AdEvents.AdEventDetails.playStream(dialogAdapterB.details, this.media, dialogAdapterB.history, 0, arrayList.get(0).url);
            Object[] args = {arrayList.get(0).url};
            Timber.d("URL IS :%s", args);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(this.adapter.details.events.context, "Error", 0).show();
    }
}
