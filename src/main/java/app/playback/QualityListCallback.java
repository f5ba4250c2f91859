/*
 * Receives the qualities that LinkResolver resolves for one source and turns them into a way to
 * play it. With show_dialog set, it lists each QualityOption label in an AlertDialog and hands
 * taps to DialogOptionClickListener. Without it, the player-chooser setting decides between a
 * bottom sheet of four player rows and streaming the first quality at once. Unlike
 * SourceSelectionCallback, it carries its own History and position and passes them on. The
 * constructor's holder is stored under several field names, and in the inherited adapter field,
 * for the listeners that read it.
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
import com.dordalia.data.local.entity.History;

import resolver.LinkResolver;

import java.util.ArrayList;

import ad.DialogAnimator;
import app.ads.callbacks.DialogOptionClickListener;
import app.misc.DebugHelpers;
import app.playback.AdEvents.AdEventDetails;
import app.ui.handlers.MultiActionClickListener;
import app.ui.listeners.ActionClickListener5;
import app.ui.listeners.DialogActionListener;
import app.util.ViewUtils;
import app.util.WindowUtils;
import quality.QualityOption;
import responses.CommentsResponse;

public class QualityListCallback extends StreamLaunchCallback implements LinkResolver.QualitySelectionListener {
    public final DialogAdapterC parentHolder;
    /** The same holder under the name the player-choice listeners use. */
    public final DialogAdapterC parent;
    /**
     * parentHolder, parent and host are final and set from one argument, so they are always the
     * same object.
     */
    public final DialogAdapterC host;
    public final CommentsResponse source;
    public final History history;
    /**
     * Passed as the fourth argument of startStreaming and to the built-in player row;
     * SourceSelectionCallback passes 0 in that place.
     */
    public final int position;

    public QualityListCallback(DialogAdapterC parentHolder,
                               CommentsResponse source,
                               History history,
                               int position) {
        this.parentHolder = parentHolder;
        this.parent = parentHolder;
        this.host = parentHolder;
        // adapter is inherited from StreamLaunchCallback and is pointed at the same holder.
        this.adapter = parentHolder;
        this.source = source;
        this.history = history;
        this.position = position;
    }

    @Override
    public void onQualitiesResolved(final ArrayList<QualityOption> qualities, boolean show_dialog) {

        // show_dialog decides whether the user picks a quality from a list or the player path runs
        // with the whole list.
        if (show_dialog) {
            // A null list only shows a "NULL" toast, and nothing plays.
            if (qualities != null) {
                // Labels map one to one onto the list, so a tap on row i reaches
                // DialogOptionClickListener as index i into the same qualities. With two options,
                // for example, a tap on the second row picks qualities.get(1).
                CharSequence[] cService = new CharSequence[qualities.size()];
                for (int i = 0; i < qualities.size(); i++) {
                    cService[i] = qualities.get(i).label;
                }

                AlertDialog.Builder build =
                        new AlertDialog.Builder(parentHolder.details.events.context, R.style.MyAlertDialogTheme);
                build.setTitle(parentHolder.details.events.context.getString(R.string.select_qualities));
                // Backing out of the list closes it with no playback.
                build.setCancelable(true);
                build.setItems(cService, new DialogOptionClickListener(this, qualities, source, history, position));
                build.show();
            } else {
                Toast.makeText(parentHolder.details.events.context, "NULL", Toast.LENGTH_SHORT).show();
            }

        } else {
            // A value of 1 lets the user pick the player instead of streaming the first link directly
            if (parentHolder.details.events.settingsManager.getSettings().getPlayerChooser() == 1) {
                Dialog dialog = new Dialog(parentHolder.details.events.context);
                Window view = WindowUtils.configureWindow(dialog, Window.FEATURE_NO_TITLE,
                        R.layout.dialog_bottom_stream, false);
                WindowManager.LayoutParams layoutParams = ViewUtils.setBackgroundColor(Color.TRANSPARENT, view);
                DebugHelpers.copyWindowAttributes(dialog, layoutParams);
                // Bottom-anchored sheet stretched to fill the window in both directions.
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
                LinearLayout vlc = dialog.findViewById(R.id.vlc);
                LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);
                LinearLayout webCast = dialog.findViewById(R.id.webCast);

                // Every row's listener gets this callback, the full list and the sheet. The codes
                // here for the vlc, mxPlayer and webCast rows are 6, 5 and 7, while
                // SourceSelectionCallback uses 7, 6 and 8.
                vlc.setOnClickListener(new DialogActionListener(this,qualities,source,dialog, 6));
                mxPlayer.setOnClickListener(new MultiActionClickListener(this,qualities,source,dialog, 5));
                webCast.setOnClickListener(new ActionClickListener5(this,qualities,source,dialog, 7));
                // Only the built-in player row receives history and position, through
                // FirstPlayAndDismissListener.
                easyplexPlayer.setOnClickListener(new FirstPlayAndDismissListener(this, source, history, position, qualities, dialog));

                dialog.show();
                // The layout params are applied to the window only after show; the close button is
                // then set up with the same params.
                dialog.getWindow().setAttributes(layoutParams);
                View bt_close = dialog.findViewById(R.id.bt_close);
                DialogAnimator.setupCloseButton(dialog, 11, bt_close, layoutParams);
            } else {
                // With the chooser off, the first quality's url plays with no choice offered, at
                // this callback's position.
                AdEventDetails.startStreaming(parentHolder.details, source, history, position, qualities.get(0).url);
            }
        }
    }

    @Override
    public void onError() {
        // Any resolver failure shows only a generic toast; nothing is retried.
        Toast.makeText(parentHolder.details.events.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
