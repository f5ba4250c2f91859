/*
 * Handles a tap on a row of a latest episode's source dialog by taking the link at the tapped
 * index from the response's first episode and routing it by its flags: embed page, resolver, cast
 * device or the local player.
 */
package app.ui.handlers;

import cast.CastSessions;
import android.content.DialogInterface;
import android.content.Intent;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.google.android.gms.cast.framework.Session;

import episodes.StreamLink;
import resolver.LinkResolver;
import responses.CommentsResponse;

/**
 * The source list of a latest episode: the picked row's link opens as the episode's own link does
 * (embed page, resolved qualities, the cast device or the app's player).
 */
public final class SourceChoiceListener implements DialogInterface.OnClickListener {
    public final StreamSelectObserver observer;
    public final CommentsResponse response;
    public final LatestEpisodes episode;

    public SourceChoiceListener(StreamSelectObserver observer, CommentsResponse response, LatestEpisodes episode) {
        this.observer = observer;
        this.response = response;
        this.episode = episode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ViewerFragment.AdController owner = observer.owner;
        // The dialog's row index is used directly as the index into the first episode's links, so
        // the rows must follow this list's order; an empty episode list or an out-of-range index
        // throws.
        StreamLink link = response.getEpisodes().get(0).getLinks().get(which);
        // Embed is checked before resolve, so a link flagged both ways opens the embed screen.
        if (link.getEmbed() == 1) {
            Intent intent = new Intent(owner.controller.context, EmbedActivity.class);
            intent.putExtra("link", link.getLink());
            owner.controller.context.startActivity(intent);
        } else if (link.getResolve() == 1) {
            LinkResolver resolver = new LinkResolver(owner.controller.context);
            resolver.listener = new CastQualityCallback(owner, episode);
            resolver.resolve(link.getLink());
        } else {
            Session castSession = CastSessions.current(owner.controller.context);
            // A session that exists but isn't connected falls back to the app's player.
            if (castSession != null && castSession.isConnected()) {
                ViewerFragment.AdController.startCast(owner, episode, link.getLink());
            } else {
                ViewerFragment.AdController.startPlayer(owner, episode, link.getLink());
            }
        }
    }
}
