/*
 * Reacts to a choice in the quality list by deciding how to play the chosen option. When a
 * connected cast session exists, the episode is cast at that option's URL. Otherwise, when the
 * external player mode setting is 1, a bottom sheet lists four players, and each row gets its own
 * listener built from the same owner, list, selected position and episode. In every other case the
 * episode plays in the app with the chosen URL and the stream link at index. The which argument
 * selects the quality option, while the index field selects the episode's link.
 */
package app.ui.listeners;

import cast.CastSessions;
import app.util.DialogUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;
import app.misc.DebugHelpers;
import app.util.ViewUtils;
import app.util.WindowUtils;

/**
 * Click listener for player chooser dialog.
 * Handles Cast, VLC, MX Player, EasyPlex, and WebCast player selection.
 */
public final class PlayerChooserClickListener implements DialogInterface.OnClickListener {
    public final StreamPickerCallback owner;
    public final Episode ad;
    public final ArrayList list;
    /**
     * Position of the episode's StreamLink, used by the in-app branch and the EasyPlex row; it is
     * separate from the which argument of onClick.
     */
    public final int index;

    public PlayerChooserClickListener(StreamPickerCallback owner, Episode ad, ArrayList list, int index) {
        this.owner = owner;
        this.ad = ad;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface arg, int which) {
        // The session is looked up on every click, so one started or ended after the dialog opened
        // is taken into account.
        CastSession cast = CastSessions.current(owner.host.outer.context);

        if (cast != null && cast.isConnected()) {
            owner.host.castEpisode(ad, cast, ((QualityOption) list.get(which)).url);
        } else if (owner.host.outer.settingsManager.getSettings().getExternalPlayerMode() == 1) {

            Dialog optDialog = new Dialog(owner.host.outer.context);
            WindowManager.LayoutParams layoutParams =
                    ViewUtils.setBackgroundColor(
                            0,
                            WindowUtils.configureWindow(
                                    optDialog,
                                    1,
                                    R.layout.dialog_bottom_stream,
                                    false
                            )
                    );

            DebugHelpers.copyWindowAttributes(optDialog, layoutParams);

            // Gravity and size set here reach the window through the setAttributes call made after
            // show.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            LinearLayout vlcLayout = optDialog.findViewById(R.id.vlc);
            LinearLayout mxPlayerLayout = optDialog.findViewById(R.id.mxPlayer);
            LinearLayout easyplexPlayer = optDialog.findViewById(R.id.easyplexPlayer);
            LinearLayout webCast = optDialog.findViewById(R.id.webCast);

            // The VLC row uses PlayerOptionClickListener mode 2 with list as data, which as index
            // and the episode as item, so it starts the player at the quality the user picked.
            vlcLayout.setOnClickListener(
                    new PlayerOptionClickListener(
                            owner,
                            list,
                            which,
                            ad,
                            optDialog,
                            2
                    )
            );
            mxPlayerLayout.setOnClickListener(
                    new OptionClickListener(
                            owner,
                            list,
                            which,
                            ad,
                            optDialog,
                            1
                    )
            );
            webCast.setOnClickListener(
                    new ListItemClickListener(
                            owner,
                            list,
                            which,
                            ad,
                            optDialog,
                            1
                    )
            );
            // EasyPlex is the only row that also receives index, the stream link position that the
            // in-app branch below uses.
            easyplexPlayer.setOnClickListener(
                    new EasyplexClickListener(
                            owner,
                            ad,
                            index,
                            list,
                            which,
                            optDialog,
                            1
                    )
            );

            optDialog.show();
            // The attributes are applied after show, and this call is how the bottom gravity and
            // full size set above reach the window.
            optDialog.getWindow().setAttributes(layoutParams);

            DialogUtils.setupCloseButton(optDialog, 2, optDialog.findViewById(R.id.bt_close), layoutParams);
        } else {
            // The link at index is cast to StreamLink, so the episode's links list must hold a
            // StreamLink at that position.
            owner.host.playEpisode(ad, index, ((QualityOption) list.get(which)).url, (StreamLink) ad.getLinks().get(index));
        }
    }
}
