/*
 * Handles a tap on a row of a dialog list, where which is the tapped row. In mode 0 it casts the
 * episode to a connected Cast session if there is one. Otherwise it either plays the episode
 * directly or, when the player-mode setting is 1, opens a bottom sheet of player choices, each
 * with its own listener. Any other mode starts the episode through the host's holder with the
 * chosen URL and the stream link at the same row.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;
import ads.EpisodeListAdapter;
import app.ui.handlers.WebCastClickListener;

import java.util.ArrayList;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final Object host;   // mode 0 -> DetailsAdapterHolder.ItemViewHolder.AdapterOwner, resto -> EpisodeListAdapter.EpisodeViewHolder.QualityCallback
    public final Episode item;
    public final ArrayList options;
    /**
     * This is not the tapped row. In mode 0 it is the episode position passed to playEpisode and
     * EasyplexClickListener. In other modes it is the third argument of startEpisode.
     */
    public final int index;


    public ChoiceClickListener(Object host, Episode item, ArrayList options, int index, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
        this.options = options;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // AdapterOwner
                DetailsAdapterHolder.ItemViewHolder.AdapterOwner ad = (DetailsAdapterHolder.ItemViewHolder.AdapterOwner) host;

                Episode episode = item;
                ArrayList options2 = options;
                int index2 = index;

                // The Cast session is looked up on every click, so a session that connects after
                // the list was built is still used.
                SessionManager mSessionManager = CastContext.getSharedInstance(ad.holder.screen.context).getSessionManager();
                CastSession mCastSession = mSessionManager.getCurrentCastSession();
                // A session that exists but is not connected falls through to local playback.
                if (mCastSession != null && mCastSession.isConnected()) {
                    ad.holder.castEpisode(episode, mCastSession, ((QualityOption) options2.get(which)).url);
                } else {
                    // Player mode 1 opens the player picker below. Any other value calls
                    // playEpisode with the chosen URL and the episode's first stream link.
                    if (ad.holder.screen.settingsManager.getSettings().getPlayerMode() == 1) {
                        final Dialog dialog2 = new Dialog(ad.holder.screen.context);
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog2.setContentView(R.layout.dialog_bottom_stream);
                        // The dialog can't be cancelled, so back and outside taps do nothing. The
                        // bt_close button is the only control here that closes it.
                        dialog2.setCancelable(false);
                        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        // Starts from the window's current attributes and overrides gravity and
                        // size. These are applied after show(), when the window exists.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog2.getWindow().getAttributes());
                        lp.gravity = Gravity.BOTTOM;
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

                        LinearLayout vidlink = dialog2.findViewById(R.id.vlc);
                        LinearLayout mxplayer = dialog2.findViewById(R.id.mxPlayer);
                        LinearLayout easyPlex = dialog2.findViewById(R.id.easyplexPlayer);
                        LinearLayout webcast = dialog2.findViewById(R.id.webCast);

                        // Each player row gets the options and the tapped row. The trailing number
                        // picks the branch inside that listener; for example, 0 runs the
                        // startMxPlayer branch of OptionClickListener.
                        vidlink.setOnClickListener(new EpisodeVlcQualityListener(ad, options2, which, episode, dialog2, 1));

                        mxplayer.setOnClickListener(new OptionClickListener(ad, options2, which, episode, dialog2, 0));

                        webcast.setOnClickListener(new WebCastClickListener(ad, options2, which, episode, dialog2, 0));

                        easyPlex.setOnClickListener(new EasyplexClickListener(ad, episode, index2, options2, which, dialog2, 0));
                        dialog2.show();
                        dialog2.getWindow().setAttributes(lp);

                        View btnCancel = dialog2.findViewById(R.id.bt_close);
                        // Mode 1 of DismissClickListener calls dismiss on this dialog when close
                        // is tapped.
                        btnCancel.setOnClickListener(new DismissClickListener(dialog2, 1));

                        dialog2.show();
                        dialog2.getWindow().setAttributes(lp);
                    } else {
                        ad.holder.playEpisode(episode, index2, ((QualityOption) options2.get(which)).url, (StreamLink) episode.getStreamLinks().get(0));
                    }
                }
                return;

            default:
                // QualityCallback
                EpisodeListAdapter.EpisodeViewHolder.QualityCallback sh = (EpisodeListAdapter.EpisodeViewHolder.QualityCallback) this.host;
                Episode episodeS = item;
                ArrayList options2S = options;
                int which2S = index;
                // The tapped row indexes both the option list and the episode's stream links, so
                // both must hold at least which + 1 items, or the call throws.
                String command2S = ((QualityOption) options2S.get(which)).url;
                sh.holder.startEpisode(episodeS, command2S, which2S, (StreamLink) episodeS.getStreamLinks().get(which));
                return;
        }
    }
}
