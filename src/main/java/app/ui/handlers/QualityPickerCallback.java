/*
 * Receives the resolved quality options for a latest episode and chooses how to play them. When
 * the resolver asks for a picker, the labels go into a list dialog whose choice
 * QualityChoiceListener handles. Otherwise the first option is cast when a cast session is
 * connected, offered through a bottom sheet of player choices when stream mode is 1, or played
 * directly. Resolver errors show a short Error toast.
 */
package app.ui.handlers;

import cast.CastSessions;
import app.util.DialogUtils;
import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.click.DialogActionListener;
import app.misc.DebugHelpers;
import app.ui.listeners.ActionClickListener5;
import app.ui.listeners.AdChoiceClickListener;
import app.util.ViewUtils;
import app.util.WindowUtils;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.google.android.gms.cast.framework.Session;

import java.util.ArrayList;

import resolver.LinkResolver;

import quality.QualityOption;

public class QualityPickerCallback implements LinkResolver.QualitySelectionListener {
    public final ViewerFragment.AdController owner;
    /**
     * Holds the same object as owner.
     */
    public final ViewerFragment.AdController parent;
    public final LatestEpisodes episode;


    public QualityPickerCallback(ViewerFragment.AdController onBind, LatestEpisodes episode) {
        this.owner = onBind;
        this.parent = onBind;
        this.episode = episode;

    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean showQualityPicker) {
        if (showQualityPicker) {
            if (qualities != null) {
                // Labels are copied in list order, so a choice's index in the picker equals its
                // index in qualities.
                CharSequence[] items = new CharSequence[qualities.size()];
                for (int i = 0; i < qualities.size(); i++) {
                    items[i] = qualities.get(i).label;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.controller.context, R.style.MyAlertDialogTheme);
                builder.setTitle(owner.controller.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                LatestEpisodes episode = this.episode;
                QualityChoiceListener pickerCallback = new QualityChoiceListener(this, episode, qualities);
                builder.setItems(items, pickerCallback);
                builder.show();
            } else {
                // A null list with the picker requested only shows a toast, and nothing plays.
                Toast.makeText(owner.controller.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else {

            // Casting takes priority over stream mode. On this path qualities must be non-empty,
            // since get(0) is called with no null or size check.
            Session mCastSession = CastSessions.current(owner.controller.context);
            if (mCastSession != null && mCastSession.isConnected()) {

                ViewerFragment.AdController.castStream(owner, episode, qualities.get(0).url);
            } else if (owner.controller.settings.getSettings().getStreamMode() == 1) {

                // Stream mode 1 builds a full-size dialog at the bottom of the screen with four
                // player choices, each wired to the same qualities, episode and dialog.
                Dialog myDialog = new Dialog(owner.controller.context);
                WindowManager.LayoutParams wlp = ViewUtils.setBackgroundColor(0,WindowUtils.configureWindow(myDialog, 1, R.layout.dialog_bottom_stream, false));

                DebugHelpers.copyWindowAttributes(myDialog, wlp);
                wlp.gravity = Gravity.BOTTOM;
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

                LinearLayout vlc = myDialog.findViewById(R.id.vlc);
                LinearLayout mxPlayer = myDialog.findViewById(R.id.mxPlayer);
                LinearLayout easyplexPlayer = myDialog.findViewById(R.id.easyplexPlayer);
                LinearLayout cast = myDialog.findViewById(R.id.webCast);

                LatestEpisodes latestEpisodes = episode;
                final Dialog finalMyDialog = myDialog;
                // Three of the choices use other listener classes with kind 1; only the fourth
                // uses ActionClickListener.
                ActionClickListener5 vlcClickListener1 = new ActionClickListener5(this, qualities, latestEpisodes, finalMyDialog, 1);
                vlc.setOnClickListener(vlcClickListener1);

                LatestEpisodes latestEpisodes2 = episode;
                final Dialog finalMyDialog2 = myDialog;
                DialogActionListener vlcClickListener2 = new DialogActionListener(this, qualities, latestEpisodes2, finalMyDialog2, 1);
                mxPlayer.setOnClickListener(vlcClickListener2);

                LatestEpisodes latestEpisodes3 = episode;
                final Dialog finalMyDialog3 = myDialog;
                AdChoiceClickListener vlcClickListener3 = new AdChoiceClickListener(this, qualities, latestEpisodes3, finalMyDialog3, 1);
                cast.setOnClickListener(vlcClickListener3);

                LatestEpisodes latestEpisodes4 = episode;
                final Dialog finalMyDialog5 = myDialog;
                // Kind 0 makes ActionClickListener cast this callback, the episode and the list
                // back to these types, play the first url through playStream and hide the dialog.
                ActionClickListener vlcClickListener5 = new ActionClickListener(this, latestEpisodes4, qualities, finalMyDialog5, 0);
                easyplexPlayer.setOnClickListener(vlcClickListener5);

                myDialog.show();
                // The gravity and full-size params are applied after show, on the window of the
                // dialog being shown.
                myDialog.getWindow().setAttributes(wlp);


                DialogUtils.setupCloseButton(myDialog, 3, myDialog.findViewById(R.id.bt_close), wlp);
            } else {
                // With no connected cast session and a stream mode other than 1, the first option
                // plays directly.
                ViewerFragment.AdController.playStream(owner, episode, qualities.get(0).url);
            }


        }
    }

    @Override
    public void onError() {
        Toast.makeText(owner.controller.context, "Error", Toast.LENGTH_SHORT).show();
    }


}
