/*
 * Receives the qualities resolved for an episode's stream link and decides how to play it. Several
 * qualities open a quality dialog whose taps go to a DialogClickListener (action 1). With a single
 * quality, a connected cast session comes first and casts the first url. Next, a player-selection
 * setting of 1 opens a bottom sheet of players; otherwise the first url plays with the stream link
 * at index. outer.outer is the task's DownloadController, the source of context and settings.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.google.android.gms.cast.framework.CastSession;

import episodes.Episode;
import episodes.StreamLink;
import app.misc.DebugHelpers;
import app.ui.listeners.ActionClickListener6;
import app.ui.listeners.DialogActionListener3;
import app.ui.listeners.DialogClickListener2;
import app.ui.listeners.DialogClickListener3;
import app.util.ViewUtils;
import app.util.WindowUtils;
import app.util.DialogUtils;
import resolver.LinkResolver;
import quality.QualityOption;

import java.util.ArrayList;

public class StreamPickerCallbackImpl implements LinkResolver.QualitySelectionListener {
    public final DownloadController.InterstitialAdTask outer;
    /** The same row under the names the player-choice listeners use. */
    public final DownloadController.InterstitialAdTask parent;
    public final DownloadController.InterstitialAdTask holder;
    public final DownloadController.InterstitialAdTask owner;
    public final Episode item;
    public final int index;
    public final CastSession session;

    public StreamPickerCallbackImpl(DownloadController.InterstitialAdTask outer, Episode item, int index, CastSession session) {
        this.outer = outer;
        this.parent = outer;
        this.holder = outer;
        this.owner = outer;
        this.item = item;
        this.index = index;
        this.session = session;
    }

    /** For a tapped row reached as its base type: the series list's rows are InterstitialAdTask holders. */
    public StreamPickerCallbackImpl(SerieDetailsPresenter.AdController outer, Episode item, int index, CastSession session) {
        // Throws ClassCastException if the given AdController is not an InterstitialAdTask.
        this((DownloadController.InterstitialAdTask) outer, item, index, session);
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> list, boolean isMultiQuality) {
        if (isMultiQuality) {
            if (list != null) {
                // names[i] mirrors list.get(i), so a tapped dialog row indexes the same list.
                CharSequence[] names = new CharSequence[list.size()];
                for (int i = 0; i < list.size(); i++) names[i] = list.get(i).label;
                AlertDialog.Builder builder = new AlertDialog.Builder(outer.outer.context, R.style.MyAlertDialogTheme);
                builder.setTitle(outer.outer.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                Episode episode = item;
                int i2 = index;
                DialogClickListener qualityClickListener = new DialogClickListener(this, episode, list, i2, 1);
                builder.setItems(names, qualityClickListener);
                builder.show();
            } else {
                Toast.makeText(outer.outer.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else if (session != null && session.isConnected()) {
            outer.castStream(item, session, list.get(0).url);
        } else if (outer.outer.settingsManager.getSettings().getPlayerSelectionMode() == 1) {
            Dialog dialog = new Dialog(outer.outer.context);
            // The window is given the bottom-stream layout before any views are looked up, so the
            // findViewById calls below depend on that layout.
            WindowManager.LayoutParams lp = ViewUtils.setBackgroundColor(0, WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false));
            DebugHelpers.copyWindowAttributes(dialog, lp);
            // 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the sheet fills the screen and is
            // anchored at the bottom.
            lp.gravity = 80;
            lp.width = -1;
            lp.height = -1;
            LinearLayout v = (LinearLayout) dialog.findViewById(R.id.vlc);
            LinearLayout mx = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
            LinearLayout app = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
            LinearLayout web = (LinearLayout) dialog.findViewById(R.id.webCast);
            Episode episode2 = item;
            int i3 = 7;
            // Each player row gets its own listener carrying the quality list, the episode and the
            // dialog, so a tap can play and close the sheet.
            v.setOnClickListener(new DialogClickListener3(this, list, episode2, dialog, i3));
            Episode episode3 = item;
            mx.setOnClickListener(new DialogClickListener2(this, list, episode3, dialog, 10));
            Episode episode4 = item;
            web.setOnClickListener(new ActionClickListener6(this, list, episode4, dialog, 6));
            Episode episode5 = item;
            int i4 = index;
            // The app-player row is the only one also given index.
            app.setOnClickListener(new DialogActionListener3(this, episode5, i4, list, dialog, 10));
            dialog.show();
            // The changed gravity and size are written back to the window only here, after show().
            dialog.getWindow().setAttributes(lp);
            // The close button is wired after the dialog is shown, using the same layout params.
            DialogUtils.setupCloseButton(dialog, 13, dialog.findViewById(R.id.bt_close), lp);
        } else {
            // Default path: index 2, for example, plays the first quality's url with the episode's
            // third stream link.
            outer.playStream(item, index, list.get(0).url, (StreamLink) item.getStreamLinks().get(index));
        }
    }


    @Override
    public void onError() {
        // A resolver failure only shows a toast; nothing is played or cast.
        Toast.makeText(outer.outer.context, "Error", Toast.LENGTH_SHORT).show();

    }


}
