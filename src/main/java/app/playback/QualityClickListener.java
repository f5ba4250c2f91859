/*
 * Handles a tap on one row of the quality list built by SourceSelectionCallback, where position is
 * the chosen index into qualities. When the player-chooser setting is 1, it opens a full-screen
 * bottom sheet from dialog_bottom_stream. Each of the sheet's four player rows gets a listener
 * carrying the same qualities, position, source and dialog. Otherwise it streams the chosen
 * quality's url straight away through AdEventDetails.startStreaming.
 */
package app.playback;

import app.util.DialogUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;

import java.util.ArrayList;

import app.ui.handlers.DialogActionClickListener2;
import app.misc.DebugHelpers;
import app.util.ViewUtils;
import app.util.WindowUtils;
import app.ui.listeners.DialogClickListener;
import app.ui.listeners.MediaActionClickListener;
import quality.QualityOption;
import responses.CommentsResponse;

public final class QualityClickListener implements DialogInterface.OnClickListener {
    public final SourceSelectionCallback owner;
    /**
     * Untyped list of QualityOption. position comes from a dialog built with one row per element,
     * so it stays within the list's range.
     */
    public final ArrayList qualities;
    public final CommentsResponse source;
    public final History history;

    public QualityClickListener(SourceSelectionCallback owner,
                                ArrayList qualities,
                                CommentsResponse source,
                                History history) {
        this.owner = owner;
        this.qualities = qualities;
        this.source = source;
        this.history = history;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        SourceSelectionCallback owner = this.owner;
        ArrayList qualities = this.qualities;
        CommentsResponse source = this.source;
        History history = this.history;


        // The setting is read on every tap, so a change takes effect without rebuilding the list.
        if (owner.parent.details.events.settingsManager.getSettings().getPlayerChooser() == 1) {
            Dialog dialog = new Dialog(owner.parent.details.events.context);
            Window window = WindowUtils.configureWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_bottom_stream, false);
            WindowManager.LayoutParams windowParams = ViewUtils.setBackgroundColor(0, window);
            DebugHelpers.copyWindowAttributes(dialog, windowParams);
            // The sheet is anchored at the bottom and stretched to full width and height.
            windowParams.gravity = 80;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
            LinearLayout vlc = dialog.findViewById(R.id.vlc);
            LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);
            LinearLayout webCast = dialog.findViewById(R.id.webCast);

            // Three rows get listeners that differ only in class and int code. The built-in player
            // row gets StreamClickListener, which also receives history and dismisses the sheet.
            vlc.setOnClickListener(new DialogClickListener(owner, qualities, position, source, dialog, 9));
            mxPlayer.setOnClickListener(new MediaActionClickListener(owner, qualities, position, source, dialog, 10));
            webCast.setOnClickListener(new DialogActionClickListener2(owner, qualities, position, source, dialog, 11));
            easyplexPlayer.setOnClickListener(new StreamClickListener(owner, source, history, qualities, position, dialog));

            dialog.show();
            // The prepared params are applied to the window after show, and the close button below
            // is wired with the same params object.
            dialog.getWindow().setAttributes(windowParams);

            View btClose = dialog.findViewById(R.id.bt_close);
            DialogUtils.setupCloseButton(dialog, 13, btClose, windowParams);
        } else {
            // The fourth argument is 0 here, whereas QualityListCallback passes its own position;
            // position only selects the url to stream.
            AdEvents.AdEventDetails.startStreaming(owner.parent.details, source, history, 0, ((QualityOption) qualities.get(position)).url);
        }
    }
}
