package app.ui.handlers;

import android.content.DialogInterface;

import com.dordalia.data.model.episode.LatestEpisodes;

import responses.CommentsResponse;

/**
 * The server picker of a latest episode: the tapped row is the stream link of the response's first
 * episode at that index, and its link plays in the app's player.
 */
public final class QualityDialogClickListener implements DialogInterface.OnClickListener {
    public final StreamLinkObserver observer;
    public final LatestEpisodes episode;
    public final CommentsResponse response;
    public final int position;

    public QualityDialogClickListener(StreamLinkObserver observer, LatestEpisodes episode, CommentsResponse response, int position) {
        this.observer = observer;
        this.episode = episode;
        this.response = response;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ViewerFragment.AdController.playEpisodeWithLink(observer.owner, episode,
                response.getEpisodes().get(position).getStreamLinks().get(which).getLink());
    }
}
