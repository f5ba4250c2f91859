/*
 * Takes the result of resolving a media item's links and decides which stream plays and where.
 * When the resolver asks for a picker, the option labels go into an item dialog, and a
 * CastQualityPickerListener handles the tapped entry. Otherwise the first option is used directly.
 * Routing tries a connected cast session first. If there is none and the external-player setting
 * equals 1, it opens a bottom sheet of player rows; otherwise it starts playback from position 0
 * through AdEvents.AdEventDetails. The context, settings and history all come through the owner's
 * eventDetails and adEvents chain.
 */
package app.playback;

import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util.DialogUtils;
import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import app.misc.DebugHelpers;
import quality.QualityOption;
import resolver.LinkResolver;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ActionClickListener6;
import app.ui.listeners.DialogActionListener;
import app.ui.listeners.DialogClickListener2;
import app.util.ViewUtils;
import app.util.WindowUtils;

public class CastQualityCallback implements LinkResolver.QualitySelectionListener {
    /**
     * May be null; each routing step checks it for null and for isConnected() before casting, so a
     * dropped session falls back to local playback.
     */
    public final CastSession session;
    public final AdEvents.AdEventDetails.DialogAdapterA owner;
    /** The owner under the name the player-choice click listener reads. */
    public final AdEvents.AdEventDetails.DialogAdapterA main;
    public final Media media;

    public CastQualityCallback(AdEvents.AdEventDetails.DialogAdapterA owner, CastSession session, Media media) {
        this.owner = owner;
        this.main = owner;
        this.session = session;
        this.media = media;
    }

    @Override
    public void onError() {
        // 0 is Toast.LENGTH_SHORT; a failed resolution only shows this short generic message and
        // plays nothing.
        Toast.makeText(this.owner.eventDetails.adEvents.context, "Error", 0).show();
    }

    /**
     * With showPicker true the user chooses among all options; with false the first option is
     * played at once.
     */
    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean showPicker) {

        if (showPicker) {
            if (qualities != null) {
                int count = qualities.size();
                // Label i belongs to option i, so the index the dialog reports on a tap is also
                // the index into qualities.
                CharSequence[] labels = new CharSequence[count];

                for (int i = 0; i < qualities.size(); ++i) {
                    labels[i] = qualities.get(i).label;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.eventDetails.adEvents.context, R.style.MyAlertDialogTheme);
                builder.setTitle(this.owner.eventDetails.adEvents.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                History history = this.owner.history;
                // The listener keeps the same list, so the tapped index maps back to the matching
                // url.
                CastQualityPickerListener listener = new CastQualityPickerListener(this, this.session, qualities, this.media, history);
                builder.setItems(labels, listener);
                builder.show();
            } else {
                // A null list with showPicker set only shows a toast; no dialog opens and nothing
                // plays.
                Toast.makeText(this.owner.eventDetails.adEvents.context, "NULL", 0).show();
            }
        } else {
            // Every path in this branch reads qualities.get(0), so the list must be non-null and
            // hold at least one option.
            CastSession castSession = this.session;
            if (castSession != null && castSession.isConnected()) {

                AdEvents.AdEventDetails eventDetails = this.owner.eventDetails;
                AdEvents.AdEventDetails.startCastPlayback(eventDetails, this.session, qualities.get(0).url, this.media);
            } else if (this.owner.eventDetails.adEvents.preferences.getSettings().getExternalPlayer() == 1) {
                // Let the user choose an external player
                Dialog dialog = new Dialog(this.owner.eventDetails.adEvents.context);
                android.view.Window window = WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false);
                WindowManager.LayoutParams layoutParams = ViewUtils.setBackgroundColor(0, window);
                DebugHelpers.copyWindowAttributes(dialog, layoutParams);
                layoutParams.gravity = Gravity.BOTTOM;
                // -1 is MATCH_PARENT, so the sheet fills the width and height while the gravity
                // above keeps it at the bottom.
                layoutParams.width = -1;
                layoutParams.height = -1;
                LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
                // Each player row gets its own listener holding the full list, the media and the
                // dialog, so a tap can start the stream and close the sheet.
                vlcLayout.setOnClickListener(new DialogClickListener2(this, qualities, this.media, dialog, 12));
                mxPlayerLayout.setOnClickListener(new ActionClickListener6(this, qualities, this.media, dialog, 8));
                webCastLayout.setOnClickListener(new DialogActionListener(this, qualities, this.media, dialog, 4));
                History history = this.owner.history;
                // Only this row's listener also gets the history entry.
                easyplexLayout.setOnClickListener(new ActionClickListener(this, this.media, history, qualities, dialog));
                dialog.show();
                // The adjusted params go onto the window after show(), and the same params object
                // is passed to the close-button setup.
                dialog.getWindow().setAttributes(layoutParams);
                DialogUtils.setupCloseButton(dialog, 17, dialog.findViewById(R.id.bt_close), layoutParams);
            } else {
                AdEvents.AdEventDetails.DialogAdapterA adapter = this.owner;
                // Fallback when there is no cast session and no external chooser: the first option
                // plays from position 0 with the owner's history.
                AdEvents.AdEventDetails.startPlayback(adapter.eventDetails, this.media, 0, adapter.history, qualities.get(0).url);
            }
        }

    }
}
