/*
 * Receives the qualities that LinkResolver resolves for a source and lets the user play one. With
 * show_dialog set, it lists every QualityOption label in an AlertDialog whose taps go to
 * QualityClickListener. Without it, the player-chooser setting picks between a bottom sheet of
 * four player rows and streaming the first quality straight away. The parent DialogAdapterC
 * supplies the context, settings and History, which are read from it at each call rather than
 * stored here. The parent is kept under three field names that listeners read.
 */
package app.playback;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;

import resolver.LinkResolver;

import java.util.ArrayList;

import ad.DialogAnimator;
import app.misc.DebugHelpers;
import app.playback.AdEvents.AdEventDetails;
import app.ui.handlers.MultiActionClickListener;
import app.ui.listeners.ActionClickListener5;
import app.ui.listeners.DialogActionListener;
import app.util.ViewUtils;
import app.util.WindowUtils;
import app.ads.callbacks.DialogActionClickListener;
import quality.QualityOption;
import responses.CommentsResponse;

public class SourceSelectionCallback implements LinkResolver.QualitySelectionListener {
    public final DialogAdapterC parent;
    /** The parent under the name the player-choice click listener reads. */
    public final DialogAdapterC main;
    /**
     * parent, main and host are final and set from one argument, so they always refer to the same
     * object.
     */
    public final DialogAdapterC host;
    /**
     * Passed unchanged to every listener and to startStreaming.
     */
    public final CommentsResponse source;

    public SourceSelectionCallback(DialogAdapterC parent, CommentsResponse source) {
        this.parent = parent;
        this.main = parent;
        this.host = parent;
        this.source = source;
    }

    @Override
    public void onQualitiesResolved(final ArrayList<QualityOption> qualities, boolean show_dialog) {

        if (show_dialog) {
            if (qualities != null) {
                // Row i shows qualities.get(i).label, so the position QualityClickListener
                // receives indexes the same list.
                CharSequence[] cService = new CharSequence[qualities.size()];
                for (int i = 0; i < qualities.size(); i++) {
                    cService[i] = qualities.get(i).label;
                }

                AlertDialog.Builder build =
                        new AlertDialog.Builder(parent.details.events.context, R.style.MyAlertDialogTheme);
                build.setTitle(parent.details.events.context.getString(R.string.select_qualities));
                build.setCancelable(true);


                // The History reference is taken from the parent when the list opens, not when a
                // row is tapped.
                build.setItems(cService, new QualityClickListener(this, qualities, source, parent.history));
                build.show();
            } else {
                // A null list only shows a "NULL" toast.
                Toast.makeText(parent.details.events.context, "NULL", Toast.LENGTH_SHORT).show();
            }

        } else {
            // A value of 1 lets the user pick the player instead of streaming the first link directly
            if (parent.details.events.settingsManager.getSettings().getPlayerChooser() == 1) {
                Dialog dialog = new Dialog(parent.details.events.context);
                Window view = WindowUtils.configureWindow(dialog, Window.FEATURE_NO_TITLE,
                        R.layout.dialog_bottom_stream, false);
                WindowManager.LayoutParams layoutParams = ViewUtils.setBackgroundColor(Color.TRANSPARENT, view);
                DebugHelpers.copyWindowAttributes(dialog, layoutParams);
                // The sheet is anchored at the bottom and is full size in both directions.
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
                LinearLayout vlc = dialog.findViewById(R.id.vlc);
                LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);
                LinearLayout webCast = dialog.findViewById(R.id.webCast);

                vlc.setOnClickListener(new DialogActionListener(this,qualities,source,dialog, 7));
                mxPlayer.setOnClickListener(new MultiActionClickListener(this,qualities,source,dialog, 6));
                webCast.setOnClickListener(new ActionClickListener5(this,qualities,source,dialog, 8));
                // The built-in player row goes to DialogActionClickListener with the parent's
                // history and code 1. The vlc, mxPlayer and webCast rows get codes 7, 6 and 8
                // above.
                easyplexPlayer.setOnClickListener(new DialogActionClickListener(this, source,parent.history,qualities, dialog, 1));

                dialog.show();
                // The params are applied after the dialog is shown, and the close button is then
                // wired with the same params.
                dialog.getWindow().setAttributes(layoutParams);
                View bt_close = dialog.findViewById(R.id.bt_close);
                DialogAnimator.setupCloseButton(dialog, 12, bt_close, layoutParams);
            } else {
                // The fourth argument is 0 because this path has no position of its own, unlike
                // QualityListCallback.
                AdEventDetails.startStreaming(parent.details, source, parent.history, 0, qualities.get(0).url);
            }
        }
    }

    @Override
    public void onError() {
        // Resolver failures surface only as a short generic toast.
        Toast.makeText(parent.details.events.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
