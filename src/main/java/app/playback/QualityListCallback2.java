/*
 * Takes the result of resolving a media item's links when a saved playback position and history
 * entry are known, and decides which stream plays. With showPicker set, the option labels fill an
 * item dialog whose QualityPickerClickListener handles the tapped entry; without it the first
 * option is used. Routing tries a connected cast session first. If there is none and the
 * external-player setting equals 1, it opens a bottom sheet of player rows; otherwise it starts
 * playback at the stored position through AdEvents.AdEventDetails. The context and settings come
 * through the owner's eventDetails and adEvents chain.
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
import app.ui.handlers.MxPlayerListener;
import app.ui.listeners.DialogActionListener3;
import app.ui.listeners.DialogClickListener4;
import app.util.ViewUtils;
import app.util.WindowUtils;

public class QualityListCallback2 implements LinkResolver.QualitySelectionListener {
    public final History history;
    public final CastSession session;
    public final AdEvents.AdEventDetails.DialogAdapterA owner;
    public final Media media;
    /**
     * Start position handed to every local playback path and to the picker; the cast path does not
     * take it.
     */
    public final int position;

    public QualityListCallback2(AdEvents.AdEventDetails.DialogAdapterA owner, CastSession session, Media media, int position, History history) {
        this.owner = owner;
        this.session = session;
        this.media = media;
        this.position = position;
        this.history = history;
    }

    @Override
    public void onError() {
        // 0 is Toast.LENGTH_SHORT; a failed resolution only shows this generic message.
        Toast.makeText(this.owner.eventDetails.adEvents.context, "Error", 0).show();
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean showPicker) {

        // true asks the user to choose an option; false plays the first option without a dialog.
        if (showPicker) {
            if (qualities != null) {
                int count = qualities.size();
                CharSequence[] labels = new CharSequence[count];

                // Label i belongs to option i, so the index the dialog reports indexes qualities
                // directly.
                for (int i = 0; i < qualities.size(); ++i) {
                    labels[i] = qualities.get(i).label;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.eventDetails.adEvents.context, R.style.MyAlertDialogTheme);
                builder.setTitle(this.owner.eventDetails.adEvents.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                // The picker listener also gets the position and history, so a picked option
                // starts from the same saved point.
                QualityPickerClickListener listener = new QualityPickerClickListener(this, this.session, qualities, this.media, this.position, this.history);
                builder.setItems(labels, listener);
                builder.show();
            } else {
                // A null list with showPicker set only shows a toast; no dialog opens and nothing
                // plays.
                Toast.makeText(this.owner.eventDetails.adEvents.context, "NULL", 0).show();
            }
        } else {
            // Every path below reads qualities.get(0), so the list must be non-null and hold at
            // least one option.
            CastSession castSession = this.session;
            if (castSession != null && castSession.isConnected()) {
                AdEvents.AdEventDetails eventDetails = this.owner.eventDetails;
                // Cast playback gets only the session, url and media, not the position or history.
                AdEvents.AdEventDetails.startCastPlayback(eventDetails, this.session, qualities.get(0).url, this.media);
            } else if (this.owner.eventDetails.adEvents.preferences.getSettings().getExternalPlayer() == 1) {
                // Let the user choose an external player
                Dialog dialog = new Dialog(this.owner.eventDetails.adEvents.context);
                android.view.Window window = WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false);
                WindowManager.LayoutParams layoutParams = ViewUtils.setBackgroundColor(0, window);
                DebugHelpers.copyWindowAttributes(dialog, layoutParams);
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = -1;
                // -1 is MATCH_PARENT, so the sheet fills the width and height while the gravity
                // keeps it at the bottom.
                layoutParams.height = -1;
                LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
                LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                // Each row listener gets the list, media, position and dialog. Only the last one,
                // DefaultStreamClickListener, also gets the history, and it plays option 0 at that
                // position.
                vlcLayout.setOnClickListener(new MxPlayerListener(this, qualities, this.media, this.position, dialog));
                mxPlayerLayout.setOnClickListener(new DialogClickListener4(this, qualities, this.media, this.position, dialog));
                webCastLayout.setOnClickListener(new DialogActionListener3(this, qualities, this.media, this.position, dialog, 11));
                easyplexLayout.setOnClickListener(new DefaultStreamClickListener(this, this.media, this.position, this.history, qualities, dialog));
                dialog.show();
                // The params go onto the window after show(), and the same object is passed to the
                // close-button setup.
                dialog.getWindow().setAttributes(layoutParams);
                DialogUtils.setupCloseButton(dialog, 16, dialog.findViewById(R.id.bt_close), layoutParams);
            } else {
                AdEvents.AdEventDetails eventDetails = this.owner.eventDetails;
                // Fallback with no cast session and no external chooser: the first option plays
                // locally from the stored position with the stored history.
                AdEvents.AdEventDetails.startPlayback(eventDetails, this.media, this.position, this.history, qualities.get(0).url);
            }
        }

    }
}
