/*
 * Handles a tap on the quality list that StreamSourceCallback shows when several qualities
 * resolve. The row index which selects a QualityOption from the same list the labels were built
 * from. Its URL then takes one of three routes: a connected cast session loads it as remote media,
 * a default-player setting of 1 opens a bottom sheet of player choices, and otherwise it plays
 * directly through playStream.
 */
package app.playback;

import cast.CastSessions;
import app.util.DialogUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.misc.DebugHelpers;
import app.ui.handlers.SourceOptionClickListener;
import app.ui.listeners.DialogClickListener;
import app.ui.listeners.MediaActionClickListener;
import app.util.ViewUtils;
import app.util.WindowUtils;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import responses.CommentsResponse;
import quality.QualityOption;

public final class QualityChoiceListener implements DialogInterface.OnClickListener {

    public final StreamSourceCallback callback;
    public final CommentsResponse media;
    /**
     * Same list, in the same order, as the dialog rows, so the row index can be used on it
     * directly.
     */
    public final ArrayList qualities;
    public final History history;
    public final int position;

    public QualityChoiceListener(StreamSourceCallback callback, CommentsResponse media, ArrayList qualities, History history, int position) {
        this.callback = callback;
        this.media = media;
        this.qualities = qualities;
        this.history = history;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StreamSourceCallback callback = this.callback;
        // The cast check comes first, so a connected session wins over the default-player setting.
        CastSession session = CastSessions.current(callback.adapter.details.events.context);
        if (session != null && session.isConnected()) {
            AdEvents.loadRemoteMedia(callback.adapter.details.events, this.media, ((QualityOption) this.qualities.get(which)).url, session, callback.adapter.details.binding.poster, this.history);
        } else if (callback.adapter.details.events.settingsManager.getSettings().getDefaultPlayer() == 1) {
            // let the user pick the player for the chosen quality
            Dialog streamDialog = new Dialog(callback.adapter.details.events.context);
            WindowManager.LayoutParams attributes = ViewUtils.setBackgroundColor(0, WindowUtils.configureWindow(streamDialog, 1, R.layout.dialog_bottom_stream, false));
            DebugHelpers.copyWindowAttributes(streamDialog, attributes);
            // Gravity 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the sheet fills the window
            // from the bottom.
            attributes.gravity = 80;
            attributes.width = -1;
            attributes.height = -1;
            LinearLayout linearLayout = (LinearLayout) streamDialog.findViewById(R.id.vlc);
            LinearLayout linearLayout2 = (LinearLayout) streamDialog.findViewById(R.id.mxPlayer);
            LinearLayout linearLayout3 = (LinearLayout) streamDialog.findViewById(R.id.easyplexPlayer);
            LinearLayout linearLayout4 = (LinearLayout) streamDialog.findViewById(R.id.webCast);
            linearLayout.setOnClickListener(new SourceOptionClickListener(callback, this.qualities, which, this.media, streamDialog, 9));
            linearLayout2.setOnClickListener(new DialogClickListener(callback, this.qualities, which, this.media, streamDialog, 7));
            linearLayout4.setOnClickListener(new MediaActionClickListener(callback, this.qualities, which, this.media, streamDialog, 8));
            // Only this option directly receives history and position; the other three get the
            // chosen index, list, media, dialog and a fixed number.
            linearLayout3.setOnClickListener(new PlayAndDismissListener(callback, this.media, this.history, this.position, this.qualities, which, streamDialog));
            streamDialog.show();
            // The prepared attributes reach the window only here, after show().
            streamDialog.getWindow().setAttributes(attributes);
            DialogUtils.setupCloseButton(streamDialog, 17, streamDialog.findViewById(R.id.bt_close), attributes);
        } else {
            // History and position pass through unchanged from the constructor, as
            // StreamSourceCallback supplied them.
            AdEvents.AdEventDetails.playStream(callback.adapter.details, this.media, this.history, this.position, ((QualityOption) this.qualities.get(which)).url);
        }
    }
}
