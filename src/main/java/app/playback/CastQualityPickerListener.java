/*
 * Handles a tap in the quality picker built by CastQualityCallback and routes the chosen option
 * the way that callback routes a single one. The tapped index selects an element of the stored
 * list, whose order matches the dialog labels. A connected cast session gets the chosen url.
 * Otherwise, when the external-player setting equals 1, a bottom sheet of player rows opens, and
 * its listeners carry both the list and the index. In any other case playback starts locally from
 * position 0.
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

import app.ads.callbacks.MovieDetailsClickListener;
import app.misc.DebugHelpers;
import quality.QualityOption;
import app.ui.handlers.SourceOptionClickListener;
import app.ui.listeners.DialogClickListener;
import app.ui.listeners.ListItemClickListener;
import app.util.ViewUtils;
import app.util.WindowUtils;

public final class CastQualityPickerListener implements DialogInterface.OnClickListener {
    public final CastSession session;
    /**
     * Raw list of QualityOption entries, cast per element when read; its order is the order of the
     * picker labels.
     */
    public final ArrayList list;
    public final Media media;
    public final History history;
    public final CastQualityCallback owner;

    public CastQualityPickerListener(CastQualityCallback owner, CastSession session, ArrayList list, Media media, History history) {
        this.owner = owner;
        this.session = session;
        this.list = list;
        this.media = media;
        this.history = history;
    }

    /**
     * which is the position of the tapped label, from 0 to the list size minus one, and indexes
     * the stored list directly.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CastQualityCallback callback = this.owner;
        CastSession castSession = this.session;
        ArrayList qualities = this.list;
        Media selectedMedia = this.media;
        History selectedHistory = this.history;
        // A null or disconnected session falls through to the local choices below.
        if (castSession != null && castSession.isConnected()) {
            AdEvents.AdEventDetails.startCastPlayback(callback.owner.eventDetails, castSession, ((QualityOption) qualities.get(which)).url, selectedMedia);
        } else if (callback.owner.eventDetails.adEvents.preferences.getSettings().getExternalPlayer() == 1) {
            // Let the user choose an external player
            Dialog dialog = new Dialog(callback.owner.eventDetails.adEvents.context);
            android.view.Window window = WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false);
            WindowManager.LayoutParams params = ViewUtils.setBackgroundColor(0, window);
            DebugHelpers.copyWindowAttributes(dialog, params);
            params.gravity = Gravity.BOTTOM;
            // -1 is MATCH_PARENT for both dimensions, so the sheet fills the screen and the
            // gravity pins it to the bottom.
            params.width = -1;
            params.height = -1;
            LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
            LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
            LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
            LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
            // Unlike the single-option path, each row listener here also gets which, so a row
            // plays the tapped option rather than the first.
            vlcLayout.setOnClickListener(new ListItemClickListener(callback, qualities, which, selectedMedia, dialog, 8));
            mxPlayerLayout.setOnClickListener(new SourceOptionClickListener(callback, qualities, which, selectedMedia, dialog, 8));
            webCastLayout.setOnClickListener(new DialogClickListener(callback, qualities, which, selectedMedia, dialog, 6));
            // Only this row's listener also gets the history entry.
            easyplexLayout.setOnClickListener(new MovieDetailsClickListener(callback, selectedMedia, selectedHistory, qualities, which, dialog));
            dialog.show();
            dialog.getWindow().setAttributes(params);
            DialogUtils.setupCloseButton(dialog, 19, dialog.findViewById(R.id.bt_close), params);
        } else {
            // Starts from position 0, since this picker holds no saved position, and passes the
            // stored history.
            AdEvents.AdEventDetails.startPlayback(callback.owner.eventDetails, selectedMedia, 0, selectedHistory, ((QualityOption) qualities.get(which)).url);
        }

    }
}
