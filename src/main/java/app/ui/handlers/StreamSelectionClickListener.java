/*
 * A single dialog click handler shared by three stream pickers, told apart by mode. Its untyped
 * target, data and source fields are cast differently in each mode. Mode 0 plays an episode stream
 * link from a comments response, mode 1 switches the running player to another quality, and any
 * other mode plays or casts one of a media item's videos. In every mode the clicked index i
 * selects the entry, so a dialog with more items than the list throws IndexOutOfBoundsException.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.google.android.gms.cast.framework.CastSession;

import playback.PlaybackRequest;
import ads.MediaItemAdapter;
import ads.PlayerLinkQualitySelectionCallback;
import player.controls.PlayerController;
import app.util.ImageLoader;
import links.MediaLink;
import quality.QualityOption;
import responses.CommentsResponse;
import app.cast.CastController.CastMediaHandler;

import java.util.ArrayList;

public final class StreamSelectionClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    /**
     * The type depends on the mode: StreamLinkObserver for 0, PlayerLinkQualitySelectionCallback
     * for 1, and CastMediaHandler otherwise. A mismatched pairing throws ClassCastException in
     * onClick.
     */
    public final Object target;
    public final Object data;
    public final Object source;

    public StreamSelectionClickListener(Object target, Object data, Object source, int mode) {

        this.mode = mode;

        this.target = target;
        this.data = data;
        this.source = source;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (this.mode) {

            case 0:{

                StreamLinkObserver linkObserver = (StreamLinkObserver) target;

                LatestEpisodes episode = (LatestEpisodes) data;

                CommentsResponse commentsResponse1 = (CommentsResponse) source;

                // Each genre overwrites the shared mediaGenre, so only the last one remains; for
                // example, Drama then Comedy leaves Comedy. An empty genre list leaves the
                // previous value unchanged.
                for(Genre genre : episode.getGenres()){

                    linkObserver.owner.outer.mediaGenre = genre.getName();

                }

                // An embed flag of 1 opens the link in EmbedActivity. Otherwise, a resolvable flag
                // of 1 resolves the episode through the episode handler, and any other value plays
                // the raw link.
                if (commentsResponse1.getEpisodes().get(0).getStreamLinks().get(i).getEmbed() == 1){

                    Intent videoIntent = new Intent(linkObserver.owner.outer.context, EmbedActivity.class);
                    videoIntent.putExtra("link", commentsResponse1.getEpisodes().get(0).getStreamLinks().get(i).getLink());
                    linkObserver.owner.outer.context.startActivity(videoIntent);

                }else{

                    if (commentsResponse1.getEpisodes().get(0).getStreamLinks().get(i).getResolvable() == 1){

                        ApplovinAdListener.EpisodeActionHandler.resolveEpisodeLink(linkObserver.owner, episode);

                    }else{

                        ApplovinAdListener.EpisodeActionHandler.playEpisodeLink(linkObserver.owner,
                                episode, commentsResponse1.getEpisodes().get(0).getStreamLinks().get(i).getLink());

                    }
                }

                break;

            }

            case 1:{

                final PlayerLinkQualitySelectionCallback qualitySelectionCallback = (PlayerLinkQualitySelectionCallback) target;

                ArrayList qualitiesList2 = (ArrayList) data;

                MediaLink streamLink1 = (MediaLink) source;

                // The current player controller supplies the media key, media type, token key,
                // share URI as a string and server name. The new request therefore keeps the
                // playing item's identifiers, while its URL comes from the chosen quality.
                String movieKey = ((PlayerController) ((EasyPlexMainPlayer) qualitySelectionCallback.owner.outer.playerCallback).getPlayerController()).getMediaKey();
                String movieYear = ((PlayerController) ((EasyPlexMainPlayer) qualitySelectionCallback.owner.outer.playerCallback).getPlayerController()).getMediaType();
                String tokeKey = ((PlayerController) ((EasyPlexMainPlayer) qualitySelectionCallback.owner.outer.playerCallback).getPlayerController()).getTokenKey();
                String streamingSource = String.valueOf(((PlayerController) ((EasyPlexMainPlayer) qualitySelectionCallback.owner.outer.playerCallback).getPlayerController()).getShareUri());
                String channelName = ((PlayerController) ((EasyPlexMainPlayer) qualitySelectionCallback.owner.outer.playerCallback).getPlayerController()).getServerName();
                // The stream type, genre, subtitle URL and watched seconds come from the media
                // link; every other slot is null or zero.
                qualitySelectionCallback.owner.outer.mediaModel = PlaybackRequest.create(movieKey, null,
                        tokeKey, movieYear, channelName, ((QualityOption)qualitiesList2.get(i)).url,
                        streamingSource, null, null, null, null,
                        null, null, null, null, null, null, streamLink1.getStreamType(),
                        null, null, null, 0, 0, null, null, 0.0f,
                        streamLink1.getGenre(), streamLink1.getSubtitleUrl(), streamLink1.getWatchedSeconds());

                // The request is stored on the adapter before it is played, and the player
                // activity is then told that the quality changed.
                MediaItemAdapter adapter = qualitySelectionCallback.owner.outer;
                ((EasyPlexMainPlayer) adapter.playerCallback).playMediaModel(adapter.mediaModel);
                ((EasyPlexMainPlayer) qualitySelectionCallback.owner.outer.playerActivity).onQualityChanged(true);

                break;

            }

            default:{

                CastMediaHandler castMediaHandler = (CastMediaHandler) target;

                Media movie = (Media) this.data;

                CastSession mCastSession = (CastSession) this.source;

                // Embed links open through openEmbed even when a cast session is connected.
                // Otherwise, a connected session casts the link, a chooser setting of 1 shows the
                // player chooser with the stream type and video, and any other setting launches
                // the main player directly.
                if (movie.getVideos().get(i).getEmbed() == 1) {

                    castMediaHandler.openEmbed(movie.getVideos().get(i).getLink());

                }else{


                    if (mCastSession!= null && mCastSession.isConnected()){
                        castMediaHandler.startCast(movie, movie.getVideos().get(i).getLink());

                    } else {

                        if (castMediaHandler.outer.settingsManager.getSettings().getPlayerChooser() == 1) {

                            castMediaHandler.showPlayerChooser(movie, movie.getVideos().get(i).getLink(), movie.getVideos().get(i).getStreamType(),
                                    movie.getVideos().get(i));

                        } else {

                            ImageLoader.launchMainPlayer(castMediaHandler.outer.context, movie,
                                    movie.getVideos().get(i).getLink(), movie.getVideos().get(i).getStreamType(), movie.getVideos().get(i));


                        }

                    }

                }

            }

        }

    }

}
