package app.ui.listeners;

import android.content.DialogInterface;

import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;

/**
 * The quality picker of StreamPickerCallback: the tapped row's quality is cast to a connected
 * session, else played in the app's player with the episode's stream link at index.
 */
public class StreamQualityChoiceListener implements DialogInterface.OnClickListener {
    public final StreamPickerCallback callback;
    public final Episode episode;
    public final ArrayList<QualityOption> qualities;
    public final int index;

    public StreamQualityChoiceListener(StreamPickerCallback callback, Episode episode, ArrayList<QualityOption> qualities, int index) {
        this.callback = callback;
        this.episode = episode;
        this.qualities = qualities;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = qualities.get(which).url;
        CastSession session = com.explorestack.protobuf.c_2.a(callback.host.handler.context);
        if (session != null && session.isConnected()) {
            callback.host.castTo(episode, session, url);
        } else {
            callback.host.startPlayback(episode, index, url, (StreamLink) episode.getItems().get(index));
        }
    }
}
