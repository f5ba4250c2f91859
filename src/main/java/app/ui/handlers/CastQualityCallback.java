/*
 * Receives the quality list a link resolver produced for an episode and decides how to play it.
 * Audio results open a list dialog of the quality labels, and the choice goes to
 * ServerSelectListener. Other results play the first quality: on a connected cast session if there
 * is one, else through a bottom sheet of four player buttons when external player mode is 1, else
 * in the controller's own player. Each sheet button gets a listener holding this callback, the
 * qualities, the episode and the sheet, so it can launch playback and close the sheet.
 */
package app.ui.handlers;

import cast.CastSessions;
import app.util.DialogUtils;
import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;


import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.google.android.gms.cast.framework.CastSession;

import callbacks.EasyPlexLaunchListener;
import callbacks.StreamChoiceClickListener;
import dialogs.DialogConfigurator;
import dialogs.WindowParamsFactory;
import quality.QualityOption;
import resolver.LinkResolver;
import windows.DialogWindows;

import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;

public class CastQualityCallback implements LinkResolver.QualitySelectionListener {

    public final ViewerFragment.AdController host;
    public final LatestEpisodes episode;
    /** The card again, under the name the download sheet reads to play the chosen quality. */
    public final ViewerFragment.AdController callback;
    public final ViewerFragment.AdController parent;

    public CastQualityCallback(ViewerFragment.AdController host, LatestEpisodes episode) {
        this.host = host;
        // All three controller fields hold the same object, so listeners that read any of them
        // reach one controller.
        this.callback = host;
        this.parent = host;
        this.episode = episode;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean isAudio) {
        if(isAudio) {
            if (qualities != null) {
                // Labels are copied in list order, so the index the dialog reports is the index of
                // the same QualityOption in qualities.
                CharSequence[] charSequenceItems = new CharSequence[qualities.size()];
                for (int i = 0; i < qualities.size(); i++) {
                    charSequenceItems[i] = qualities.get(i).label;
                }

                AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                        host.fragment.context,
                        R.style.MyAlertDialogTheme);
                alertDialog2.setTitle(host.fragment.context.getString(R.string.select_qualities));

                alertDialog2.setCancelable(true);

                alertDialog2.setItems(charSequenceItems, new ServerSelectListener(this, episode, qualities,0));
                alertDialog2.show();
            } else {
                // A null list only shows a short toast; no dialog opens.
                Toast.makeText(host.fragment.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Casting is checked before the external-player setting; a session that exists but is
            // not connected counts as no session.
            CastSession castSession = CastSessions.current(host.fragment.context);
            if (castSession == null || !castSession.isConnected()) {
                // Mode 1 offers a choice of players; any other value plays directly.
                if (host.fragment.settings.getSettings().getExternalPlayerMode() == 1) {
                    final Dialog bottomStream3 = new Dialog(host.fragment.context);
                    WindowManager.LayoutParams wlp3 = WindowParamsFactory.createWithBackground(0,
                            DialogConfigurator.configureWindow(bottomStream3, 1, R.layout.dialog_bottom_stream, false));

                    DialogWindows.copyWindowAttributes(bottomStream3, wlp3);

                    // The sheet is anchored to the bottom and sized to match the parent in both
                    // directions.
                    wlp3.gravity = Gravity.BOTTOM;
                    wlp3.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wlp3.height = WindowManager.LayoutParams.MATCH_PARENT;
                    LinearLayout VLC = bottomStream3.findViewById(R.id.vlc);
                    LinearLayout MX = bottomStream3.findViewById(R.id.mxPlayer);
                    LinearLayout easyplex = bottomStream3.findViewById(R.id.easyplexPlayer);
                    LinearLayout WEBcast = bottomStream3.findViewById(R.id.webCast);

                    VLC.setOnClickListener(new AdMobShowListener(this, qualities, episode, bottomStream3));
                    // Kind 0 of QualityOptionClickListener2 starts MX Player with the first
                    // quality's URL and then hides this sheet.
                    MX.setOnClickListener(new QualityOptionClickListener2(this, qualities, episode, bottomStream3,0));
                    WEBcast.setOnClickListener(new StreamChoiceClickListener(this, qualities, episode, bottomStream3, 4));
                    easyplex.setOnClickListener(new EasyPlexLaunchListener(this, episode, qualities, bottomStream3));
                    bottomStream3.show();
                    bottomStream3.getWindow().setAttributes(wlp3);

                    DialogUtils.setupCloseButton(bottomStream3, 2, bottomStream3.findViewById(R.id.bt_close), wlp3);

                } else {
                    // Only the first quality is played, from position 0, so this path needs a
                    // non-empty list.
                    host.openStream(episode, qualities.get(0).url, 0);
                }
            } else {
                // With a connected session the first quality's URL goes to the cast receiver
                // instead of a local player.
                ViewerFragment.AdController.startCastStream(host, episode, castSession, qualities.get(0).url);
            }
        }
    }

    @Override
    public void onError() {
        // Any resolution failure shows only a generic toast.
        Toast.makeText(host.fragment.context,"Error", Toast.LENGTH_SHORT).show();
    }
}
