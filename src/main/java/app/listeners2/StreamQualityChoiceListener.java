package app.listeners2;

import android.content.DialogInterface;

import java.util.ArrayList;

import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;

/**
 * The quality picker of StreamPickerCallbackImpl (kind 1): the tapped quality is cast to the
 * connected session, else played in the app's player with the episode's stream link at index.
 */
public class StreamQualityChoiceListener implements DialogInterface.OnClickListener {
    public final StreamPickerCallbackImpl callback;
    public final Episode episode;
    public final ArrayList<QualityOption> qualities;
    public final int index;
    public final int kind;

    public StreamQualityChoiceListener(StreamPickerCallbackImpl callback, Episode episode, ArrayList<QualityOption> qualities, int index, int kind) {
        this.callback = callback;
        this.episode = episode;
        this.qualities = qualities;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = qualities.get(which).url;
        if (callback.session != null && callback.session.isConnected()) {
            callback.outer.castStream(episode, callback.session, url);
        } else {
            callback.outer.playStream(episode, index, url, (StreamLink) episode.getStreamLinks().get(index));
        }
    }
}
