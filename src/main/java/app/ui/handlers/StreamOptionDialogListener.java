/*
 * DialogInterface click listener for list dialogs whose kind decides what the tapped index
 * selects. Kind 0 picks an episode quality: with external player mode 1 it opens a bottom sheet of
 * four player buttons bound to that index, otherwise it plays the episode from position 0. Kind 1
 * picks a playback speed, applies it while keeping the current pitch, and updates the speed label.
 * Any other kind, the one the three-argument constructor sets, picks a media quality and plays it
 * on a connected cast session, through the player sheet, or locally from the media's resume
 * position.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.exoplayer2.PlaybackParameters;

import app.ui.listeners.DialogClickListener;
import app.ui.listeners.DialogDismissClickListener2;
import app.ui.listeners.MediaActionClickListener;
import app.ui.handlers.MediaQualityCallback;
import player.controls.PlayerController;
import app.player.bridge.ControllerBridge;
import tracks.SpeedSettings;
import quality.QualityOption;

import java.util.ArrayList;
import androidx.databinding.ObservableField;

public final class StreamOptionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * A QualityListCallback, SpeedSettings or MediaQualityCallback, by kind.
     */
    public final Object target;
    /**
     * Quality options for kinds 0 and 2, Float speeds for kind 1; the tapped index points into
     * this list.
     */
    public final ArrayList items;
    /**
     * A LatestEpisodes, the list of speed labels, or a Media, by kind.
     */
    public final Object extra;

    public StreamOptionDialogListener(Object target, ArrayList items, Object extra, int i) {
        this.kind = i;
        this.target = target;
        this.items = items;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        if (kind == 0) {
            QualityListCallback qualityListCallback = (QualityListCallback) this.target;
            ArrayList<QualityOption> qualities = this.items;
            LatestEpisodes latestEpisodes = (LatestEpisodes) this.extra;
            // Unlike the media branch, the episode branch does not look for a cast session.
            if (qualityListCallback.owner.host.settings.getSettings().getExternalPlayerMode() == 1) {
                final Dialog bottomStream3 = new Dialog(qualityListCallback.owner.host.context);
                // Feature 1 is no title bar; below, gravity 80 is bottom and -1 is MATCH_PARENT,
                // the same layout CastQualityCallback builds through helpers.
                bottomStream3.requestWindowFeature(1);
                bottomStream3.setContentView(R.layout.dialog_bottom_stream);
                // Not cancelable, so back presses and outside taps leave the sheet open and
                // bt_close is wired to close it.
                bottomStream3.setCancelable(false);
                bottomStream3.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams wlp3 = new WindowManager.LayoutParams();
                // Starting from the window's current attributes keeps every other setting and
                // overrides only gravity and size.
                wlp3.copyFrom(bottomStream3.getWindow().getAttributes());
                wlp3.gravity = 80;
                wlp3.width = -1;
                wlp3.height = -1;
                LinearLayout VLC = (LinearLayout) bottomStream3.findViewById(R.id.vlc);
                LinearLayout MX= (LinearLayout) bottomStream3.findViewById(R.id.mxPlayer);
                LinearLayout easyplex= (LinearLayout) bottomStream3.findViewById(R.id.easyplexPlayer);
                LinearLayout WEBcast= (LinearLayout) bottomStream3.findViewById(R.id.webCast);
                // Every player button gets the tapped index i, so the sheet plays the quality of
                // the row that was chosen.
                VLC.setOnClickListener(new SourceOptionClickListener(qualityListCallback, qualities, i, latestEpisodes, bottomStream3, 0));
                MX.setOnClickListener(new DialogClickListener(qualityListCallback, qualities, i, latestEpisodes, bottomStream3, 1));
                WEBcast.setOnClickListener(new MediaActionClickListener(qualityListCallback, qualities, i, latestEpisodes, bottomStream3, 1));
                easyplex.setOnClickListener(new SerieDetailsPresenter(qualityListCallback, latestEpisodes, qualities, i, bottomStream3, 2));
                bottomStream3.show();
                bottomStream3.getWindow().setAttributes(wlp3);
                bottomStream3.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener2(bottomStream3, 5));
                bottomStream3.show();
                bottomStream3.getWindow().setAttributes(wlp3);
            } else {
                // Direct play uses the tapped quality's URL and starts at position 0.
                qualityListCallback.owner.playEpisode(latestEpisodes, ((QualityOption) qualities.get(i)).url, 0);
            }
        } else if (kind == 1) {
            SpeedSettings selector = (SpeedSettings) this.target;
            ArrayList<Float> speeds = this.items;
            ArrayList<String> labels = (ArrayList<String>) this.extra;
            // The current pitch is read back and reused, so only speed changes; for example,
            // tapping index 2 of speeds [0.5, 1.0, 1.5] with labels [0.5x, 1x, 1.5x] sets speed
            // 1.5 and shows "Speed (1.5x)".
            PlaybackParameters parameters = selector.player.getPlaybackParameters();
            PlaybackParameters playbackParameters = new PlaybackParameters(speeds.get(i).floatValue(), parameters.pitch);
            selector.player.setPlaybackParameters(playbackParameters);
            ControllerBridge controls = selector.activity.getControls();
            String speedText = "Speed (" + labels.get(i) + ")";
            // The controls are cast to PlayerController to reach speedLabel, an ObservableField,
            // so views bound to it update when it is set.
            ObservableField speedLabel = ((PlayerController) controls).speedLabel;
            speedLabel.set(speedText);
            // Only the speed branch dismisses the list dialog itself.
            dialogInterface.dismiss();
        } else {
            MediaQualityCallback active5 = (MediaQualityCallback) this.target;
            Media media = (Media) this.extra;
            ArrayList<QualityOption> qualities = (ArrayList<QualityOption>) this.items;
            // The session comes straight from CastContext here; one that exists but is not
            // connected falls through to local playback.
            SessionManager sessionManager = CastContext.getSharedInstance(active5.owner.host.context).getSessionManager();
            CastSession cast5 = sessionManager.getCurrentCastSession();
            if (cast5 == null || !cast5.isConnected()) {
                if (active5.owner.host.settings.getSettings().getExternalPlayerMode() == 1) {
                    Dialog bottomStream = new Dialog(active5.owner.host.context);
                    bottomStream.requestWindowFeature(1);
                    bottomStream.setContentView(R.layout.dialog_bottom_stream);
                    bottomStream.setCancelable(false);
                    bottomStream.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                    wlp.copyFrom(bottomStream.getWindow().getAttributes());
                    wlp.gravity = 80;
                    wlp.width = -1;
                    wlp.height = -1;
                    LinearLayout VLC3 = (LinearLayout) bottomStream.findViewById(R.id.vlc);
                    LinearLayout MXtwo = (LinearLayout) bottomStream.findViewById(R.id.mxPlayer);
                    LinearLayout easyplexThree = (LinearLayout) bottomStream.findViewById(R.id.easyplexPlayer);
                    LinearLayout WEBcastfour = (LinearLayout) bottomStream.findViewById(R.id.webCast);
                    // The media sheet's listeners also take the tapped index, but with the media
                    // and this callback instead of an episode.
                    VLC3.setOnClickListener(new SourceOptionClickListener(active5, qualities, i, media, bottomStream, 4));
                    MXtwo.setOnClickListener(new DialogClickListener(active5, qualities, i, media, bottomStream, 5));
                    WEBcastfour.setOnClickListener(new MediaActionClickListener(active5, qualities, i, media, bottomStream, 5));
                    easyplexThree.setOnClickListener(new SerieDetailsPresenter(active5, media, qualities, i, bottomStream, 6));
                    bottomStream.show();
                    bottomStream.getWindow().setAttributes(wlp);
                    bottomStream.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener2(bottomStream, 13));
                    bottomStream.show();
                    bottomStream.getWindow().setAttributes(wlp);
                } else {
                    // Local playback resumes from the media's stored resume position rather than
                    // from 0.
                    active5.owner.playMediaWithStart(media, ((QualityOption) qualities.get(i)).url, media.getResumePosition());
                }
            } else {
                // A connected session receives the tapped quality's URL.
                active5.owner.playMedia(media, ((QualityOption) qualities.get(i)).url);
            }
        }
    }

    /**
     * Fixes the kind at 2, so this form always takes the media-quality branch; note the argument
     * order differs from the general constructor.
     */
    public StreamOptionDialogListener(MediaQualityCallback target, Media extra, ArrayList items) {
        this.kind = 2;
        this.target = target;
        this.extra = extra;
        this.items = items;
    }
}
