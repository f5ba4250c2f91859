/*
 * Routes the server the user taps in an episode's quality dialog: the tapped row indexes the
 * episode's videos, and the link's flags choose among the holder's embed opener, the link resolver
 * and direct playback. The resolver path writes LinkResolver's static apiKey and userAgent, which
 * every resolver instance shares, before starting the request.
 */
package app.ads.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import ads.EpisodeListAdapter;
import ads.QualityDialogCallback;
import app.util.Constants;
import app.util.StringUtils;
import episodes.Episode;
import episodes.StreamLink;
import resolver.LinkResolver;

/**
 * Server dialog of the player's episode list: row i stands for episode.getVideos().get(i). The chosen
 * video plays the way playEpisode plays the first one: embeds open in EmbedActivity, supported-host
 * links go through LinkResolver, others play directly.
 */
public final class EpisodeQualityListener implements DialogInterface.OnClickListener {
    public final EpisodeListAdapter.EpisodeViewHolder holder;
    public final Episode episode;
    public final Context context;
    public final int index;

    public EpisodeQualityListener(EpisodeListAdapter.EpisodeViewHolder holder, Episode episode, Context context, int index) {
        this.holder = holder;
        this.episode = episode;
        this.context = context;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the dialog row, so the dialog's rows must follow the order of getVideos().
        StreamLink video = episode.getVideos().get(which);
        String url = video.getLink();
        // The embed flag is checked first, so a video flagged both as embed and as a supported
        // host opens as an embed.
        if (video.getEmbed() == 1) {
            holder.openEmbed(url);
        } else if (video.getSupportedHosts() == 1) {
            LinkResolver linkResolver = new LinkResolver(context);
            // apiKey is static: when either check fails, it keeps whatever value an earlier
            // resolve left there.
            if (holder.adapter.settingsProvider.getSettings().getResolverApiKey() != null) {
                if (!StringUtils.isListEmpty(holder.adapter.settingsProvider)) {
                    LinkResolver.apiKey = holder.adapter.settingsProvider.getSettings().getResolverApiKey();
                }
            }
            LinkResolver.userAgent = Constants.resolverKey;
            // The listener is attached before resolve so that the result reaches a callback
            // holding the episode index and the picked row.
            linkResolver.listener = new QualityDialogCallback(holder, context, episode, index, which);
            linkResolver.resolve(url);
        } else {
            // Any other flag value plays the link directly, passing along the episode, the index
            // and the video.
            holder.playLink(episode, url, index, video);
        }
    }
}
