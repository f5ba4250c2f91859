/*
 * Handles a tap in the quality picker built by QualityListCallback2 and routes the chosen option
 * from the saved position. The tapped index selects an element of the stored list, whose order
 * matches the dialog labels. A connected cast session gets the chosen url. Otherwise, when the
 * external-player setting equals 1, a bottom sheet of player rows opens, and its listeners carry
 * the list, the index and the position. In any other case the option plays locally with the stored
 * position and history.
 */
package app.playback;

import app.util.DialogUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import app.listeners2.QualityClickListener;
import app.misc.DebugHelpers;
import quality.QualityOption;
import app.ui.handlers.HomeCardQualityClickListener;
import app.ui.listeners.ClickHandler;
import app.util.ViewUtils;
import app.util.WindowUtils;

public final class QualityPickerClickListener implements DialogInterface.OnClickListener {
    public final CastSession session;
    /**
     * Raw list of QualityOption entries, cast per element when read; its order is the order of the
     * picker labels.
     */
    public final ArrayList list;
    public final Media media;
    public final int position;
    public final History history;
    public final QualityListCallback2 owner;

    public QualityPickerClickListener(QualityListCallback2 owner, CastSession session, ArrayList list, Media media, int position, History history) {
        this.owner = owner;
        this.session = session;
        this.list = list;
        this.media = media;
        this.position = position;
        this.history = history;
    }

    /**
     * which is the position of the tapped label, from 0 to the list size minus one, and indexes
     * the stored list directly.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        QualityListCallback2 callback = this.owner;
        CastSession castSession = this.session;
        ArrayList qualities = this.list;
        Media selectedMedia = this.media;
        int selectedPosition = this.position;
        History selectedHistory = this.history;
        // A null or disconnected session falls through to the local choices; cast playback ignores
        // the position.
        if (castSession != null && castSession.isConnected()) {
            AdEvents.AdEventDetails.startCastPlayback(callback.owner.eventDetails, castSession, ((QualityOption) qualities.get(which)).url, selectedMedia);
        } else {
            // Let the user choose an external player
            if (callback.owner.eventDetails.adEvents.preferences.getSettings().getExternalPlayer() == 1) {
                Dialog dialog = new Dialog(callback.owner.eventDetails.adEvents.context);
                android.view.Window window = WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false);
                WindowManager.LayoutParams params = ViewUtils.setBackgroundColor(0, window);
                DebugHelpers.copyWindowAttributes(dialog, params);
                params.gravity = Gravity.BOTTOM;
                params.width = -1;
                // -1 is MATCH_PARENT for both dimensions, so the sheet fills the screen and the
                // gravity pins it to the bottom.
                params.height = -1;
                LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
                // Each row listener gets both which and the saved position, so the tapped option,
                // not the first, plays from where the user stopped.
                vlcLayout.setOnClickListener(new HomeCardQualityClickListener(callback, qualities, which, selectedMedia, selectedPosition, dialog));
                mxPlayerLayout.setOnClickListener(new ClickHandler(callback, qualities, which, selectedMedia, selectedPosition, dialog));
                webCastLayout.setOnClickListener(new QualityClickListener(callback, qualities, which, selectedMedia, selectedPosition, dialog));
                // StreamOptionClickListener alone also gets the history; it plays element which,
                // then closes the sheet.
                easyplexLayout.setOnClickListener(new StreamOptionClickListener(callback, selectedMedia, selectedPosition, selectedHistory, qualities, which, dialog));
                dialog.show();
                dialog.getWindow().setAttributes(params);
                DialogUtils.setupCloseButton(dialog, 18, dialog.findViewById(R.id.bt_close), params);
            } else {
                // Fallback: the tapped option plays locally from the stored position with the
                // stored history.
                AdEvents.AdEventDetails.startPlayback(callback.owner.eventDetails, selectedMedia, selectedPosition, selectedHistory, ((QualityOption) qualities.get(which)).url);
            }
        }

    }
}
