package app.ui.handlers;

import cast.CastSessions;
import android.content.DialogInterface;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.google.android.gms.cast.framework.Session;

import java.util.ArrayList;

import app.player.callbacks.QualityLinkSelectionListener;
import quality.QualityOption;

/**
 * The quality picker of a latest episode: the chosen quality is cast when a cast session is
 * connected, else played in the app's player. Built for the player's own picker, the chosen
 * quality goes back to the player's link listener as the one quality to play.
 */
public final class QualityChoiceListener implements DialogInterface.OnClickListener {
    public final QualityPickerCallback callback;
    public final LatestEpisodes episode;
    public final ArrayList<QualityOption> qualities;
    public final QualityLinkSelectionListener linkListener;

    public QualityChoiceListener(QualityPickerCallback callback, LatestEpisodes episode, ArrayList<QualityOption> qualities) {
        this.callback = callback;
        this.episode = episode;
        this.qualities = qualities;
        this.linkListener = null;
    }

    public QualityChoiceListener(QualityLinkSelectionListener linkListener, Media media, String link, ArrayList<QualityOption> qualities, int index) {
        this.callback = null;
        this.episode = null;
        this.qualities = qualities;
        this.linkListener = linkListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (linkListener != null) {
            ArrayList<QualityOption> chosen = new ArrayList<>();
            chosen.add(qualities.get(which));
            linkListener.onQualitiesResolved(chosen, false);
            return;
        }
        ViewerFragment.AdController owner = callback.owner;
        Session session = CastSessions.current(owner.controller.context);
        if (session != null && session.isConnected()) {
            ViewerFragment.AdController.castStream(owner, episode, qualities.get(which).url);
        } else {
            ViewerFragment.AdController.playStream(owner, episode, qualities.get(which).url);
        }
    }
}
