/*
 * Takes the qualities resolved for one episode link and decides how the user gets to play them.
 * onQualitiesResolved either lists several qualities in a picker, plays row 0 straight away, or
 * opens a bottom player sheet whose buttons each play row 0. The constructor copies the card and
 * episode details into final fields, which choice and the in-app player button pass on unchanged.
 * onError only shows a toast.
 */
package app.ui.handlers;

import app.util.DialogUtils;
import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import app.misc.DebugHelpers;
import app.ui.listeners.MediaActionClickListener;
import app.util.ViewUtils;
import app.util.WindowUtils;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import quality.QualityOption;
import resolver.LinkResolver;

/**
 * Receives the qualities resolved for a featured card's episode link (see StreamChoiceListener).
 * Several qualities are listed for the user to pick (StreamSelectListener); a single one is cast or
 * played as a pick of row 0, or offered in the player sheet when the settings ask for it.
 */
public class MediaOwner implements LinkResolver.QualitySelectionListener {
    /** The card; the player-choice buttons reach it under each of these names. */
    public final MediaAdapter.MediaDetailsHost host;
    public final MediaAdapter.MediaDetailsHost holder;
    public final MediaAdapter.MediaDetailsHost parent;
    public final MediaAdapter.MediaDetailsHost view;
    public final CastSession castSession;
    public final Media media;
    public final String server;
    public final String type;
    public final String episodeTitle;
    public final int which;
    public final String episodeImage;
    public final Integer episodeNumber;
    public final String seasonNumber;
    public final String currentEpisodeId;
    public final String seasonId;
    public final String episodeName;
    public final String currentSeasonNumber;
    public final String episodeId;
    public final int formatFlag;
    public final String posterPath;
    public final Integer markerFlag;
    public final Integer markerPosition;
    public final float voteAverage;
    public final String protectionUrl;
    public final String protectionId;
    public final int protectionFlag;

    public MediaOwner(MediaAdapter.MediaDetailsHost host, CastSession castSession, Media media, String server, String type,
                      String episodeTitle, int which, String episodeImage, Integer episodeNumber, String seasonNumber,
                      String currentEpisodeId, String seasonId, String episodeName, String currentSeasonNumber,
                      String episodeId, int formatFlag, String posterPath, Integer markerFlag, Integer markerPosition,
                      float voteAverage, String protectionUrl, String protectionId, int protectionFlag) {
        // All four card fields hold the same host object, so a listener reaching the context or
        // settings through any of them sees the same state.
        this.host = host;
        this.holder = host;
        this.parent = host;
        this.view = host;
        this.castSession = castSession;
        this.media = media;
        this.server = server;
        this.type = type;
        this.episodeTitle = episodeTitle;
        this.which = which;
        this.episodeImage = episodeImage;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.currentEpisodeId = currentEpisodeId;
        this.seasonId = seasonId;
        this.episodeName = episodeName;
        this.currentSeasonNumber = currentSeasonNumber;
        this.episodeId = episodeId;
        this.formatFlag = formatFlag;
        this.posterPath = posterPath;
        this.markerFlag = markerFlag;
        this.markerPosition = markerPosition;
        this.voteAverage = voteAverage;
        this.protectionUrl = protectionUrl;
        this.protectionId = protectionId;
        this.protectionFlag = protectionFlag;
    }

    /** The handler of a pick among the given qualities. */
    private StreamSelectListener choice(ArrayList<QualityOption> qualities) {
        // Each call builds a fresh listener bound to the given list. The episode fields pass
        // through in constructor order, with the quality list placed right after media.
        return new StreamSelectListener(this, castSession, media, qualities, server, type, episodeTitle, which,
                episodeImage, episodeNumber, seasonNumber, currentEpisodeId, seasonId, episodeName,
                currentSeasonNumber, episodeId, formatFlag, posterPath, markerFlag, markerPosition, voteAverage,
                protectionUrl, protectionId, protectionFlag);
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean multipleQualities) {
        // The flag alone picks the branch, not the list size: a one-item list sent with the flag
        // true still opens the picker.
        if (multipleQualities) {
            // In the picker branch, a null list shows a "NULL" toast and no picker.
            if (qualities != null) {
                // Labels are filled in list order, so picker row i stands for qualities.get(i)
                // when StreamSelectListener receives that index.
                CharSequence[] labels = new CharSequence[qualities.size()];
                for (int i = 0; i < qualities.size(); i++) {
                    labels[i] = qualities.get(i).label;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(host.outer.context, R.style.MyAlertDialogTheme);
                builder.setTitle(host.outer.context.getString(R.string.select_qualities));
                // A cancelable picker can be dismissed by back or an outside tap, and then no
                // quality is picked.
                builder.setCancelable(true);
                builder.setItems(labels, choice(qualities));
                builder.show();
            } else {
                Toast.makeText(host.outer.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else if (castSession != null && castSession.isConnected() || host.outer.settings.get().getDialogStyle() != 1) {
            // This acts as a tap on picker row 0 with no dialog passed, so the single quality is
            // cast or played directly.
            choice(qualities).onClick(null, 0);
        } else {
            // The single quality's player sheet; its app-player row plays that quality.
            Dialog dialog = new Dialog(host.outer.context);
            // The window gets the bottom-stream layout, and its layout params come back for the
            // changes below.
            WindowManager.LayoutParams params = ViewUtils.setBackgroundColor(0, WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false));
            DebugHelpers.copyWindowAttributes(dialog, params);
            // The sheet is anchored at the bottom and set to MATCH_PARENT in both directions.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Each external-player button gets the same list and row 0, so whichever one is tapped
            // uses the single quality. The dialog is passed along with it, and the trailing number
            // is passed as given.
            dialog.findViewById(R.id.vlc).setOnClickListener(new MediaActionClickListener(this, qualities, 0, media, dialog, 2));
            dialog.findViewById(R.id.mxPlayer).setOnClickListener(new DialogActionClickListener2(this, qualities, 0, media, dialog, 4));
            dialog.findViewById(R.id.webCast).setOnClickListener(new PlayerActionClickListener(this, qualities, 0, media, dialog, 4));
            // The in-app player button takes the full episode details plus the dialog, rather than
            // an index.
            dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new PlayerLaunchWithDialogClickListener(this, media, server, type,
                    episodeTitle, qualities, episodeImage, episodeNumber, seasonNumber, currentEpisodeId, seasonId, episodeName,
                    currentSeasonNumber, episodeId, formatFlag, posterPath, markerFlag, markerPosition, voteAverage, protectionUrl,
                    protectionId, protectionFlag, dialog));
            dialog.show();
            // The adjusted params are applied to the window after show(), and the close button is
            // then wired with those same params.
            dialog.getWindow().setAttributes(params);
            DialogUtils.setupCloseButton(dialog, 7, dialog.findViewById(R.id.bt_close), params);
        }
    }

    @Override
    public void onError() {
        // Any resolution failure ends in this generic toast; nothing retries or falls back to
        // another quality.
        Toast.makeText(host.outer.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
