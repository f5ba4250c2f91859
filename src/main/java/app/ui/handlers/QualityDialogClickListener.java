package app.ui.handlers;

import android.content.DialogInterface;

import com.dordalia.data.model.episode.LatestEpisodes;

import episodes.StreamLink;
import resolver.LinkResolver;
import responses.CommentsResponse;

/**
 * The server picker of a latest episode: the tapped row is the stream link of the response's first
 * episode at that index; an embed opens the embed screen, a video host's page is resolved into its
 * qualities (QualityResultListener), and any other link plays in the app's player.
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
        StreamLink link = response.getEpisodes().get(0).getStreamLinks().get(which);
        if (link.getEmbed() == 1) {
            ViewerFragment.AdController.playEmbed(observer.owner, link.getLink());
        } else if (link.getSupportedHosts() == 1) {
            LinkResolver resolver = new LinkResolver(observer.owner.outer.context);
            resolver.listener = new QualityResultListener(observer.owner, episode);
            resolver.resolve(link.getLink());
        } else {
            ViewerFragment.AdController.playEpisodeWithLink(observer.owner, episode, link.getLink());
        }
    }
}
