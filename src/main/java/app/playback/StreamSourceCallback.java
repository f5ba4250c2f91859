/*
 * Receives resolved qualities for one media item and routes them to playback along with a stored
 * history and position. Several qualities produce a cancelable label dialog. Its
 * QualityChoiceListener applies to the tapped entry the same routing this class applies to a
 * single quality. For one quality, the first URL goes to a connected cast session if there is one.
 * Otherwise it opens a bottom sheet of player choices when the default-player setting is 1, or
 * goes straight to playStream. onError only shows a short toast.
 */
package app.playback;

import cast.CastSessions;
import android.app.Dialog;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.misc.DebugHelpers;
import app.ui.handlers.MultiActionClickListener;
import app.ui.handlers.StreamPlayClickListener;
import app.ui.listeners.DialogActionListener;
import app.ui.listeners.PlayerOptionClickListener;
import app.util.ViewUtils;
import app.util.WindowUtils;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import responses.CommentsResponse;
import app.ui.dialogs.DialogPositioner;
import quality.QualityOption;
import resolver.LinkResolver;

public class StreamSourceCallback implements LinkResolver.QualitySelectionListener {

    /**
     * adapter, parent, host and owner are one reference, so any of them reaches the same details
     * and context.
     */
    public final AdEvents.AdEventDetails.DialogAdapterB adapter;
    /** The same adapter under the names the player-choice listeners use. */
    public final AdEvents.AdEventDetails.DialogAdapterB parent;
    public final AdEvents.AdEventDetails.DialogAdapterB host;
    public final AdEvents.AdEventDetails.DialogAdapterB owner;
    public final CommentsResponse media;
    /**
     * history and position are forwarded to the quality dialog listener and to playStream.
     */
    public final History history;
    public final int position;

    public StreamSourceCallback(AdEvents.AdEventDetails.DialogAdapterB dialogAdapterB, CommentsResponse commentsResponse, History history, int i) {
        this.adapter = dialogAdapterB;
        this.parent = dialogAdapterB;
        this.host = dialogAdapterB;
        this.owner = dialogAdapterB;
        this.media = commentsResponse;
        this.history = history;
        this.position = i;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> arrayList, boolean multipleQualities) {
        if (multipleQualities) {
            // With several qualities but a null list, only a short toast reading NULL appears.
            if (arrayList != null) {
                // Labels keep list order, so the row index the dialog reports picks the matching
                // QualityOption.
                CharSequence[] charSequenceArr = new CharSequence[arrayList.size()];
                for (int i = 0; i < arrayList.size(); i++) {
                    charSequenceArr[i] = arrayList.get(i).label;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.details.events.context, R.style.MyAlertDialogTheme);
                builder.setTitle(this.adapter.details.events.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                QualityChoiceListener listener = new QualityChoiceListener(this, this.media, arrayList, this.history, this.position);
                builder.setItems(charSequenceArr, listener);
                builder.show();
            } else {
                Toast.makeText(this.adapter.details.events.context, "NULL", 0).show();
            }
        } else {
            // Every branch of the single-quality path reads arrayList.get(0), so the list must not
            // be empty here; a connected cast session takes precedence over the player setting.
            CastSession session = CastSessions.current(this.adapter.details.events.context);
            if (session != null && session.isConnected()) {
                AdEvents.loadRemoteMedia(this.adapter.details.events, this.media, arrayList.get(0).url, session, this.adapter.details.binding.poster, this.history);
            } else if (this.adapter.details.events.settingsManager.getSettings().getDefaultPlayer() == 1) {
                // let the user pick the player for the only quality
                Dialog dialog = new Dialog(this.adapter.details.events.context);
                WindowManager.LayoutParams attributes = ViewUtils.setBackgroundColor(0, WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false));
                DebugHelpers.copyWindowAttributes(dialog, attributes);
                // 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the sheet is full-size and
                // anchored to the bottom.
                attributes.gravity = 80;
                attributes.width = -1;
                attributes.height = -1;
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                LinearLayout linearLayout4 = (LinearLayout) dialog.findViewById(R.id.webCast);
                linearLayout.setOnClickListener(new PlayerOptionClickListener(this, arrayList, this.media, dialog, 9));
                linearLayout2.setOnClickListener(new DialogActionListener(this, arrayList, this.media, dialog, 5));
                linearLayout4.setOnClickListener(new MultiActionClickListener(this, arrayList, this.media, dialog, 4));
                // Only the easyplexPlayer option gets history and position; the other three get
                // the list, media, dialog and a fixed number.
                linearLayout3.setOnClickListener(new StreamPlayClickListener(this, this.media, this.history, this.position, arrayList, dialog, 1));
                dialog.show();
                // The attributes prepared above are applied to the window only after show().
                dialog.getWindow().setAttributes(attributes);
                DialogPositioner.bindCloseButton(dialog, 14, dialog.findViewById(R.id.bt_close), attributes);
            } else {
                // Direct playback uses the stored position, unlike StreamFetchCallback, which
                // always passes 0.
                AdEvents.AdEventDetails.playStream(this.adapter.details, this.media, this.history, this.position, arrayList.get(0).url);
            }
        }
    }

    @Override
    public void onError() {
        Toast.makeText(this.adapter.details.events.context, "Error", 0).show();
    }
}
