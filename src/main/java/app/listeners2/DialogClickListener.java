/*
 * Handles the pick of a stream quality from a dialog list, in two modes that share one flow but
 * cast the holder to different types: mode 0 expects a SeriesHolder, any other mode a
 * StreamPickerCallbackImpl. If a cast session is connected, the chosen quality's URL is cast.
 * Otherwise, when the player-picker setting is 1, a bottom sheet of player choices is built whose
 * buttons carry the same items, choice and episode. Failing both, the episode plays directly in
 * the app. The index given at construction travels with each of these calls.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import app.ui.handlers.SourceOptionClickListener;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.ListItemClickListener;
import app.ui.listeners.OptionClickListener;
import quality.QualityOption;
import episodes.Episode;
import episodes.StreamLink;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Cast in onClick according to mode, so a holder of the other type throws ClassCastException.
     */
    public final Object holder;
    public final Episode series;
    public final ArrayList items;
    public final int index;
    public final int mode;

    /**
     * which is the tapped row; it indexes items, and each item is cast to QualityOption to read
     * its URL.
     */
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                SeriesHolder selectionListener = (SeriesHolder) this.holder;
                Episode episode = series;
                ArrayList items = this.items;
                int index = this.index;
                // A missing session and a disconnected one both count as not casting.
                CastSession streamLinks = CastContext.getSharedInstance(selectionListener.task.controller.context).getSessionManager().getCurrentCastSession();
                if (streamLinks == null || !streamLinks.isConnected()) {
                    if (selectionListener.task.controller.settingsManager.getSettings().getPlayerPicker() == 1) {
                        Dialog dialog2 = new Dialog(selectionListener.task.controller.context);
                        // Feature 1 is Window.FEATURE_NO_TITLE, gravity 80 is Gravity.BOTTOM and
                        // -1 is MATCH_PARENT, so the sheet fills the width at the bottom on a
                        // transparent background.
                        dialog2.requestWindowFeature(1);
                        dialog2.setContentView(R.layout.dialog_bottom_stream);
                        // Not cancelable, so back presses and outside taps don't close it; only
                        // the close button does.
                        dialog2.setCancelable(false);
                        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                        wlp.copyFrom(dialog2.getWindow().getAttributes());
                        wlp.gravity = 80;
                        wlp.width = -1;
                        wlp.height = -1;
                        LinearLayout vlc = (LinearLayout) dialog2.findViewById(R.id.vlc);
                        LinearLayout mxPlayer = (LinearLayout) dialog2.findViewById(R.id.mxPlayer);
                        LinearLayout easyPlexPlayer = (LinearLayout) dialog2.findViewById(R.id.easyplexPlayer);
                        // The trailing integer picks a branch inside each shared listener class.
                        // This mode uses 5, 4, 5 and 0, and 8 for the close button; the other mode
                        // uses 6, 5, 6 and 1, and 9.
                        vlc.setOnClickListener(new OptionClickListener(selectionListener, items, which, episode, dialog2, 5));
                        mxPlayer.setOnClickListener(new ListItemClickListener(selectionListener, items, which, episode, dialog2, 4));
                        ((LinearLayout) dialog2.findViewById(R.id.webCast)).setOnClickListener(new SourceOptionClickListener(selectionListener, items, which, episode, dialog2, 5));
                        easyPlexPlayer.setOnClickListener(new QualityClickListener(selectionListener, episode, index, items, which, dialog2, 0));
                        dialog2.show();
                        // The params are applied after show(), so the bottom placement and full
                        // size replace the attributes the window had when it appeared.
                        dialog2.getWindow().setAttributes(wlp);
                        dialog2.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(dialog2, 8));
                        dialog2.show();
                        dialog2.getWindow().setAttributes(wlp);
                        return;
                    }
                    // Plays in the app with the chosen quality's URL and, in this mode, always the
                    // episode's first video as the stream link.
                    selectionListener.task.playEpisode(episode, index, ((QualityOption) items.get(which)).url, (StreamLink) series.getVideos().get(0));
                    return;
                }
                // Casting uses only the live session and the chosen URL.
                selectionListener.task.castEpisode(episode, streamLinks, ((QualityOption) items.get(which)).url);
                return;
            default:
                // The same flow as mode 0, reaching the controller through the callback's outer
                // task.
                StreamPickerCallbackImpl missedRecords = (StreamPickerCallbackImpl) this.holder;
                Episode episode2 = series;
                ArrayList items2 = this.items;
                int which2 = this.index;
                CastSession streamLinks2 = CastContext.getSharedInstance(missedRecords.outer.controller.context).getSessionManager().getCurrentCastSession();
                if (streamLinks2 == null || !streamLinks2.isConnected()) {
                    if (missedRecords.outer.controller.settingsManager.getSettings().getPlayerPicker() == 1) {
                        Dialog dialog3 = new Dialog(missedRecords.outer.controller.context);
                        dialog3.requestWindowFeature(1);
                        dialog3.setContentView(R.layout.dialog_bottom_stream);
                        dialog3.setCancelable(false);
                        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams wlp2 = new WindowManager.LayoutParams();
                        wlp2.copyFrom(dialog3.getWindow().getAttributes());
                        wlp2.gravity = 80;
                        wlp2.width = -1;
                        wlp2.height = -1;
                        LinearLayout vlc2 = (LinearLayout) dialog3.findViewById(R.id.vlc);
                        LinearLayout mxPlayer2 = (LinearLayout) dialog3.findViewById(R.id.mxPlayer);
                        LinearLayout easyPlexPlayer2 = (LinearLayout) dialog3.findViewById(R.id.easyplexPlayer);
                        vlc2.setOnClickListener(new OptionClickListener(missedRecords, items2, which, episode2, dialog3, 6));
                        mxPlayer2.setOnClickListener(new ListItemClickListener(missedRecords, items2, which, episode2, dialog3, 5));
                        ((LinearLayout) dialog3.findViewById(R.id.webCast)).setOnClickListener(new SourceOptionClickListener(missedRecords, items2, which, episode2, dialog3, 6));
                        easyPlexPlayer2.setOnClickListener(new QualityClickListener(missedRecords, episode2, which2, items2, which, dialog3, 1));
                        dialog3.show();
                        dialog3.getWindow().setAttributes(wlp2);
                        dialog3.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(dialog3, 9));
                        dialog3.show();
                        dialog3.getWindow().setAttributes(wlp2);
                        return;
                    }
                    // Here the stream link is the video at the stored index, not the first one; an
                    // index past the episode's video list throws.
                    missedRecords.outer.playEpisode(episode2, which2, ((QualityOption) items2.get(which)).url, (StreamLink) series.getVideos().get(which2));
                    return;
                }
                missedRecords.outer.castEpisode(episode2, streamLinks2, ((QualityOption) items2.get(which)).url);
                return;
        }
    }

    /**
     * mode picks the holder type onClick expects: 0 or any other value.
     */
    public DialogClickListener(Object obj, Episode episode, ArrayList arrayList, int i, int mode) {
        this.mode = mode;
        this.holder = obj;
        this.series = episode;
        this.items = arrayList;
        this.index = i;
    }
}
