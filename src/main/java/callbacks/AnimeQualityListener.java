/*
 * Handles the viewer's pick in the dialog listing qualities resolved for an anime episode. The
 * dialog's values are captured in final fields when it is built. On click, the picked quality's
 * URL and the chosen episode's id, name and vote average are merged with the player controller's
 * current media details into a new playback request, which the player stores and starts.
 */
package callbacks;

import android.content.DialogInterface;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import player.controls.PlayerController;
import playback.PlaybackRequest;
import quality.QualityOption;
import responses.CommentsResponse;

/**
 * The viewer picked one of the qualities resolved for an anime episode: the episode plays in it.
 */
public final class AnimeQualityListener implements DialogInterface.OnClickListener {
    public final EasyPlexMainPlayer.QualitySelectionHandler handler;
    public final String server;
    public final String type;
    public final String title;
    public final ArrayList<QualityOption> qualities;
    public final String poster;
    public final Integer episodeId;
    public final CommentsResponse series;
    public final int episodeIndex;
    /**
     * The remaining ints and strings are passed unchanged into the playback request built on
     * click.
     */
    public final int streamType;
    public final int seasonNumber;
    public final int episodeNumber;
    public final String serverName;
    public final String serverLang;
    public final int serverId;

    public AnimeQualityListener(EasyPlexMainPlayer.QualitySelectionHandler handler, String server, String type, String title,
                                ArrayList<QualityOption> qualities, String poster, Integer episodeId, CommentsResponse series,
                                int episodeIndex, int streamType, int seasonNumber, int episodeNumber, String serverName,
                                String serverLang, int serverId) {
        this.handler = handler;
        this.server = server;
        this.type = type;
        this.title = title;
        this.qualities = qualities;
        this.poster = poster;
        this.episodeId = episodeId;
        this.series = series;
        this.episodeIndex = episodeIndex;
        this.streamType = streamType;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.serverName = serverName;
        this.serverLang = serverLang;
        this.serverId = serverId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The player is taken from the handler at click time, not when the dialog was built.
        EasyPlexMainPlayer player = handler.player;
        // The player's controls must be a PlayerController, or this cast throws.
        PlayerController controller = (PlayerController) player.getControls();
        // The episode's id, turned into a string, fills two id slots of the request below.
        String id = String.valueOf(series.getEpisodes().get(episodeIndex).getId());
        // which is the tapped row, so it indexes qualities directly. The season comes from the
        // controller, while seasonNumber and episodeNumber come from the fields. A vote average
        // that isn't a number makes parseFloat throw before anything plays.
        player.currentPlayback = PlaybackRequest.create(controller.getMediaId(), null, server, type, title, qualities.get(which).url, poster, null,
                episodeId, controller.getSeasonNumber(), id, null, series.getEpisodes().get(episodeIndex).getName(),
                controller.getSeasonNumber(), episodeIndex, id, controller.getPremium(), streamType, null, controller.getTmdbId(),
                controller.getBackdrop(), seasonNumber, episodeNumber, controller.getGenre(), controller.getSerieName(),
                Float.parseFloat(series.getEpisodes().get(episodeIndex).getVoteAverage()), serverName, serverLang, serverId);
        // The request is stored in currentPlayback first, so the player keeps a record of what it
        // is now playing.
        player.startPlayback(player.currentPlayback);
    }
}
