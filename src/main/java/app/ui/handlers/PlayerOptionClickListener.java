package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import app.cast.CastController;
import app.util.ImageLoader;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import java.util.ArrayList;
import playback.PlaybackRequest;
import quality.QualityOption;
import episodes.Episode;
import episodes.StreamLink;
import sources.MediaSourceGroup;

/**
 * The outside-player (MX Player) row of a player sheet. Kind 2: a series card's sheet, whose
 * owner is the card's CastMediaHandler; the stream at index of the first episode opens outside,
 * then the sheet hides.
 */
public final class PlayerOptionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int index;
    public final Dialog dialog;
    public final int kind;

    public PlayerOptionClickListener(Object owner, Object item, int index, Dialog dialog, int kind) {
        this.owner = owner;
        this.item = item;
        this.index = index;
        this.dialog = dialog;
        this.kind = kind;
    }

    /** The built-in player row of a featured card's stream chooser; null for the outside-player row. */
    public Runnable play;

    /**
     * The built-in player row of a featured card's stream chooser: plays the quality at which in the
     * app's player; headers, user agent and DRM key come from the stream link at position.
     */
    public PlayerOptionClickListener(CastStreamCallback callback, Media media, int position, String serverName, String mediaType, ArrayList options, int which, String artwork, Integer episodeNumber, String episodeName, String seasonNumber, String seasonName, String episodeId, String seasonId, String seriesName, String posterPath, Integer currentEpisode, Integer totalEpisodes, float voteAverage, Dialog dialog) {
        this(callback, media, which, dialog, 0);
        this.play = () -> {
            StreamLink link = (StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position);
            callback.host.outer.playbackRequest = PlaybackRequest.create(media.getId(), null, link.getServerName(),
                    serverName, mediaType, ((QualityOption) options.get(which)).url, artwork, null, episodeNumber, episodeName,
                    seasonNumber, seasonName, episodeId, seasonId, null, seriesName, media.getStatusFlag(), link.getLinkType(),
                    null, null, posterPath, currentEpisode, totalEpisodes, callback.host.outer.playbackExtra, media.getTitle(), voteAverage,
                    link.getHeaders(), link.getUserAgent(), link.getDrmKey());
            Intent intent = new Intent(callback.host.outer.context, EasyPlexMainPlayer.class);
            intent.putExtra("easyplex_media_key", callback.host.outer.playbackRequest);
            intent.putExtra("movie", media);
            callback.host.outer.context.startActivity(intent);
        };
    }

    /** The web-cast row of a featured card's quality sheet: the quality at which goes to Web Video Cast. */
    public PlayerOptionClickListener(CastController.CastMediaHandler.MediaHolder.QualityCallback callback, ArrayList options, int which, Media media, int index, Dialog dialog, int kind) {
        this(callback, media, index, dialog, kind);
        this.play = () -> ImageLoader.castToWebCaster(callback.handler.host.context, ((QualityOption) options.get(which)).url,
                media, callback.handler.host.settings);
    }

    @Override
    public void onClick(View view) {
        if (play != null) {
            play.run();
            dialog.hide();
            return;
        }
        CastController.CastMediaHandler handler = (CastController.CastMediaHandler) owner;
        Media media = (Media) item;
        String url = ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(index)).getLink();
        ImageLoader.launchMediaExternal(handler.outer.context, url, media, handler.outer.settings);
        dialog.hide();
    }
}
