/*
 * Handles a tap on an item of a choice dialog and starts playback of the chosen entry. The mode
 * decides how the untyped target, item and episodes fields are cast. Mode 0 picks a stream link of
 * a series' first episode and routes it to embed, supported-host, cast or local playback. Mode 1
 * builds a PlaybackRequest for the main player from a quality option, and any other mode builds
 * one for the episodes adapter's player. In every mode the dialog's which index chooses the entry,
 * while position is fixed at construction.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import episodes.Episode;
import episodes.StreamLink;
import app.player.callbacks.QualitySelectionListener;
import app.player.episodes.EpisodePlayListener;
import app.player.episodes.PlayerEpisodesAdapter;
import quality.QualityOption;
import playback.PlaybackRequest;
import responses.CommentsResponse;
import app.util.Constants;
import links.MediaLink;
import player.controls.PlayerController;

import java.util.ArrayList;

public final class PlaybackChoiceListener implements DialogInterface.OnClickListener {

    /**
     * 0, 1 or anything else; it must match the types stored in target, item and episodes, or the
     * casts in onClick throw ClassCastException.
     */
    public final int mode;

    /**
     * The object that starts playback: a PlaybackStartCallback in mode 0, a
     * QualitySelectionListener in mode 1, an EpisodePlayListener otherwise.
     */
    public final Object target;


    /**
     * A CommentsResponse in mode 0, a Media in the other modes.
     */
    public final Object item;

    /**
     * Passed to playStream in mode 0; in the other modes it indexes the media's video list, whose
     * server, language and flags go into the request.
     */
    public final int     position;

    /**
     * A LatestEpisodes in mode 0, a list of QualityOption in the other modes, indexed by which.
     */
    public final Object episodes;


    /**
     * For modes 1 and above; mode 0 instances come from the four-argument constructor, which takes
     * the CommentsResponse and LatestEpisodes that branch casts to.
     */
    public PlaybackChoiceListener(Object target,
                                  Media media,
                                  int position,
                                  ArrayList list, int mode) {
        this.mode = mode;
        this.target = target;
        this.item = media;
        this.position = position;
        this.episodes = list;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each case copies the fields into typed locals before use; no case catches an index
        // error, so which and position must be valid for their lists.
        switch (mode) {
            case 0: {
                ViewerFragment.AdController.PlaybackStartCallback holder =
                        (ViewerFragment.AdController.PlaybackStartCallback) target;
                CommentsResponse                             serie   = (CommentsResponse) item;
                LatestEpisodes                         mediaSourceGroups = (LatestEpisodes) episodes;
                int                                            position= this.position;
                // The chosen link is the which-th link of the first episode, so which = 1 reads
                // the second link. Its user agent replaces the shared Constants value only when it
                // is non-null and non-empty; otherwise the earlier value stays in force.
                if (((StreamLink) ((Episode) serie.getEpisodes().get(0))
                          .getLinks()
                          .get(which))
                          .getUserAgent() != null && !((StreamLink) ((Episode) serie.getEpisodes().get(0))
                          .getLinks()
                          .get(which))
                          .getUserAgent().isEmpty()) {
                    Constants.userAgent =
                            (String)
                            (((StreamLink) ((Episode) serie.getEpisodes().get(0))
                                    .getLinks()
                                    .get(which))
                                    .getUserAgent());
                }
                // The header follows the same rule as the user agent.
                if (((StreamLink) ((Episode) serie.getEpisodes().get(0))
                        .getLinks()
                        .get(which))
                        .getHeader() != null && !((StreamLink) ((Episode) serie.getEpisodes().get(0))
                        .getLinks()
                        .get(which))
                        .getHeader().isEmpty()) {
                    Constants.header =
                            (String)
                            (((StreamLink) ((Episode) serie.getEpisodes().get(0))
                                    .getLinks()
                                    .get(which))
                                    .getHeader());
                }
                // Each genre overwrites currentGenre in turn, so the last one wins; with no genres
                // the previous value stays.
                for (Genre g : mediaSourceGroups.getGenres()) {
                    holder.section.host.currentGenre = g.getName();
                }
                StreamLink referenceUrl = (StreamLink) ((Episode) serie
                        .getEpisodes().get(0))
                        .getLinks()
                        .get(which);
                // Embed is tested first, so a link with both embed and supported-host set to 1
                // plays as an embed.
                if (referenceUrl.getEmbed() == 1) {
                    ViewerFragment.AdController.playEmbed(
                            holder.section, referenceUrl.getLink());
                } else if (referenceUrl.getSupportedHosts() == 1) {
                    ViewerFragment.AdController.playSupportedHost(holder.section,
                            mediaSourceGroups, referenceUrl.getLink());
                } else {
                    // For a direct link, a connected cast session takes the stream; otherwise it
                    // plays locally with the stored position.
                    CastSession sess = CastContext
                            .getSharedInstance(holder.section.host.context)
                            .getSessionManager().getCurrentCastSession();
                    if (sess != null && sess.isConnected()) {
                        ViewerFragment.AdController.castStream(holder.section,
                                mediaSourceGroups, sess, referenceUrl.getLink());
                    } else {
                        ViewerFragment.AdController.playStream(holder.section,
                                mediaSourceGroups,
                                position,referenceUrl.getLink());
                    }
                }
                break;
            }
            case 1: {
                QualitySelectionListener listener = (QualitySelectionListener) target;
                Media                playoptions = (Media) item;
                int                  position    = this.position;
                ArrayList<QualityOption> maps    = (ArrayList<QualityOption>) episodes;

                // The request is stored on the player before startPlayback receives it. The id is
                // given twice as text, and the URL comes from the chosen quality: which = 2 takes
                // the third option's url. Season and episode ids are read from the player
                // controller's current values.
                listener.player.currentPlayback =
                        PlaybackRequest.create(
                                String.valueOf(playoptions.getId()),
                                String.valueOf(playoptions.getId()),
                                (((MediaLink) playoptions.getVideos().get(position)).getServer()),
                                "0",
                                (playoptions.getTitle()),
                                ((maps.get(which).url)),
                                (playoptions.getBackdropPath()),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                (((MediaLink) playoptions.getVideos().get(position)).getLang()),
                                null,
                                (playoptions.getPremium()),
                                (playoptions.getImdbExternalId()),
                                (((PlayerController) listener.player
                                        .getPlayerController())
                                        .seasonId.get()),
                                (((PlayerController) listener.player
                                        .getPlayerController())
                                        .episodeId
                                        .get()),
                                listener.player.genreName,
                                null,
                                (playoptions.getVoteAverage()),
                                (((MediaLink) playoptions.getVideos().get(position)).getHls()),
                                (((MediaLink) playoptions.getVideos().get(position)).getSupportedHosts()),
                                (((MediaLink) playoptions.getVideos().get(position)).getEmbed()));
                EasyPlexMainPlayer easyPlexMainPlayer = listener.player;
                easyPlexMainPlayer.startPlayback(easyPlexMainPlayer.currentPlayback);
                break;
            }
            default: {
                EpisodePlayListener listener = (EpisodePlayListener) target;
                Media               playoptions = (Media) item;
                int                 position    = this.position;
                ArrayList<QualityOption> maps   = (ArrayList<QualityOption>) episodes;

                // Unlike mode 1, the id is passed as is with null in the second slot, the poster
                // path is filled in, and the season and episode ids come from the media itself.
                listener.adapter.playbackRequest =
                        PlaybackRequest.create(
                                playoptions.getId(),
                                null,
                                (((MediaLink) playoptions.getVideos().get(position)).getServer()),
                                "0",
                                (playoptions.getTitle()),
                                ((maps.get(which).url)),
                                (playoptions.getBackdropPath()),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                (playoptions.getPosterPath()),
                                (((MediaLink) playoptions.getVideos().get(position)).getLang()),
                                null,
                                (playoptions.getPremium()),
                                (playoptions.getImdbExternalId()),
                                (playoptions.getSeasonId()),
                                (playoptions.getEpisodeId()),
                                listener.adapter.genreName,
                                null,
                                (playoptions.getVoteAverage()),
                                (((MediaLink) playoptions.getVideos().get(position)).getHls()),
                                (((MediaLink) playoptions.getVideos().get(position)).getSupportedHosts()),
                                (((MediaLink) playoptions.getVideos().get(position)).getEmbed()));
                // The adapter's playerCallback must be an EasyPlexMainPlayer, or the cast throws
                // ClassCastException.
                PlayerEpisodesAdapter adapter = listener.adapter;
                ((EasyPlexMainPlayer) adapter.playerCallback).startPlayback(adapter.playbackRequest);
                break;
            }
        }
    }

    /**
     * Fixes mode 0 and keeps the series, its episode group and the position for the stream-link
     * branch.
     */
    public PlaybackChoiceListener(ViewerFragment.AdController.PlaybackStartCallback target,
                                  CommentsResponse item,
                                  LatestEpisodes episodes,
                                  int position) {
        this.mode = 0;
        this.target = target;
        this.item = item;
        this.episodes = episodes;
        this.position = position;
    }
}
