/*
 * Handles a pick in a stream quality dialog, where the clicked index selects a QualityOption from
 * list. Mode 0 comes from the download StreamSelectCallback and starts a download of the chosen
 * URL for a media link. Mode 1 comes from the episode callback in another package. It plays the
 * episode's chosen URL at once, unless the settings' player chooser mode is 1. In that case it
 * shows a bottom sheet offering four player choices, whose listeners each get the callback, the
 * list, the index, the episode and the dialog.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;

import links.MediaLink;

import quality.QualityOption;

import java.util.ArrayList;

import app.ui.listeners.DismissClickListener;
import app.ui.listeners.ListItemClickListener;
import app.ui.listeners.OptionClickListener;
import app.ui.listeners.PlayerOptionClickListener;

import app.ui.handlers.SourceOptionClickListener;


public final class StreamChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Set only by the constructors: 0 for the download callback and 1 for the episode callback.
     * Any non-zero value takes the default branch.
     */
    public final int mode;
    public final Object callback;
    public final Object item;

    public final ArrayList list;

    @Override
    public final void onClick(DialogInterface arg5, int arg6) {
        switch (mode) {

            case 0:
                StreamSelectCallback selectCallback = (StreamSelectCallback) callback;
                MediaLink motherMedia = (MediaLink) item;
                ArrayList qualities = list;
                // The chosen URL becomes startDownload's quality argument. There it becomes the
                // download URL when the intent parameters set none.
                selectCallback.holder.startDownload(motherMedia, ((QualityOption) qualities.get(arg6)).url);
                break;

            default:
                app.listeners2.StreamSelectCallback callback2 = (app.listeners2.StreamSelectCallback) callback;
                ArrayList list2 = list;
                LatestEpisodes modelLatest = (LatestEpisodes) item;
                // Chooser mode 1 shows the sheet. Any other value skips it and plays straight
                // away.
                if (callback2.activity.settingsProvider.getSettings().getPlayerChooserMode() == 1) {
                    final Dialog bo = new Dialog(callback2.activity);
                    // Feature 1 removes the title bar, and a ColorDrawable of 0 makes the
                    // background transparent. Because the sheet is not cancelable, back and
                    // outside touches do not close it, so the close button set below is the exit
                    // this code provides.
                    bo.requestWindowFeature(1);
                    bo.setContentView(R.layout.dialog_bottom_stream);
                    bo.setCancelable(false);
                    bo.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(bo.getWindow().getAttributes());
                    // 80 is bottom gravity and -1 is match-parent, so the sheet fills the window
                    // from the bottom.
                    layoutParams.gravity = 80;
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    LinearLayout linearLayout09 = (LinearLayout) bo.findViewById(R.id.vlc);
                    LinearLayout linearLayout10 = (LinearLayout) bo.findViewById(R.id.mxPlayer);
                    LinearLayout linearLayout2 = (LinearLayout) bo.findViewById(R.id.easyplexPlayer);
                    LinearLayout linearLayout3 = (LinearLayout) bo.findViewById(R.id.webCast);

                    // Event handling for Video Players.
                    linearLayout09.setOnClickListener(new PlayerOptionClickListener(callback2, list2, arg6, modelLatest, bo, /* VLC */ 8));
                    linearLayout10.setOnClickListener(new OptionClickListener(callback2, list2, arg6, modelLatest, bo, /* MXPLayer */ 7));
                    linearLayout3.setOnClickListener(new ListItemClickListener(callback2, list2, arg6, modelLatest, bo, /* Web cast */ 6));
                    // The in-app player's listener takes the episode before the list, unlike the
                    // other three.
                    linearLayout2.setOnClickListener(new SourceOptionClickListener(callback2, modelLatest, list2, arg6, bo));

                    bo.show();
                    bo.getWindow().setAttributes(layoutParams);
                    // Code 11 is passed with the dialog to the close button's listener.
                    bo.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener(bo,  /* Close Option Menu */ 11));
                    bo.show();
                    bo.getWindow().setAttributes(layoutParams);
                } else {
                    // Without the sheet, the episode plays at once with the URL at the clicked
                    // index.
                    callback2.activity.playEpisode(modelLatest, ((QualityOption) list2.get(arg6)).url);
                }
                break;

        }
    }

    /**
     * Download path: mode 0, with the MediaLink as item.
     */
    public StreamChoiceListener(StreamSelectCallback selectCallback, MediaLink link, ArrayList qualities) {
        mode = 0;
        callback = selectCallback;
        item = link;
        list = qualities;
    }

    /**
     * Episode path: mode 1, with the LatestEpisodes as item.
     */
    public StreamChoiceListener(app.listeners2.StreamSelectCallback episodeCallback, ArrayList qualities, LatestEpisodes episodes) {
        mode = 1;
        callback = episodeCallback;
        list = qualities;
        item = episodes;
    }
}
