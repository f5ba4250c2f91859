/*
 * Starts the main player with a chosen quality of a media item when a dialog option is clicked.
 * The constructor captures every per-item value the request needs. onClick builds a
 * PlaybackRequest from these fields, the media's id, cover, release date and vote average, and the
 * screen's current genre. It stores the request on the owner's screen, sends it with the media in
 * the intent, and hides the dialog after the activity starts.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import playback.PlaybackRequest;
import quality.QualityOption;

public final class PlayerLaunchClickListener implements View.OnClickListener {
    public final MediaOwner owner;
    public final Media media;
    public final String serverName;
    public final String mediaType;
    public final String mediaName;
    public final ArrayList qualities;
    /**
     * Index into qualities whose entry supplies the stream url. It must lie within the list's
     * bounds, or the click throws before anything starts.
     */
    public final int qualityIndex;
    public final String posterPath;
    public final Integer seasonId;
    public final String seasonName;
    public final String episodeName;
    public final String episodeNumber;
    public final String seasonNumber;
    public final String serieName;
    public final String backdropPath;
    public final int premium;
    public final String externalId;
    public final Integer episodeId;
    public final Integer serieId;
    public final float rating;
    public final String trailerUrl;
    public final String subtitleUrl;
    public final int linkType;
    public final Dialog dialog;

    public PlayerLaunchClickListener(MediaOwner owner, Media media, String serverName, String mediaType, String mediaName, ArrayList qualities, int qualityIndex, String posterPath, Integer seasonId, String seasonName, String episodeName, String episodeNumber, String seasonNumber, String serieName, String backdropPath, int premium, String externalId, Integer episodeId, Integer serieId, float rating, String trailerUrl, String subtitleUrl, int linkType, Dialog dialog) {
        this.owner = owner;
        this.media = media;
        this.serverName = serverName;
        this.mediaType = mediaType;
        this.mediaName = mediaName;
        this.qualities = qualities;
        this.qualityIndex = qualityIndex;
        this.posterPath = posterPath;
        this.seasonId = seasonId;
        this.seasonName = seasonName;
        this.episodeName = episodeName;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.serieName = serieName;
        this.backdropPath = backdropPath;
        this.premium = premium;
        this.externalId = externalId;
        this.episodeId = episodeId;
        this.serieId = serieId;
        this.rating = rating;
        this.trailerUrl = trailerUrl;
        this.subtitleUrl = subtitleUrl;
        this.linkType = linkType;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The request is stored on the screen before it goes into the intent, so the screen keeps
        // the last launched request. The nulls fill slots that this listener does not supply. The
        // url comes from the entry at qualityIndex; for example, index 1 plays the second quality
        // option.
        this.owner.holder.screen.playbackRequest = PlaybackRequest.create(this.media.getId(), null, this.serverName, this.mediaType, this.mediaName, ((QualityOption) this.qualities.get(this.qualityIndex)).url, this.posterPath, null, this.seasonId, this.seasonName, this.episodeName, this.episodeNumber, this.seasonNumber, this.serieName, null, this.backdropPath, this.media.getCoverPath(), this.premium, null, this.media.getReleaseDate(), this.externalId, this.episodeId, this.serieId, this.owner.holder.screen.currentGenre, this.media.getVoteAverage(), this.rating, this.trailerUrl, this.subtitleUrl, this.linkType);
        Intent intent = new Intent(this.owner.holder.screen.context, EasyPlexMainPlayer.class);
        intent.putExtra("easyplex_media_key", this.owner.holder.screen.playbackRequest);
        // The media object travels under the "movie" key next to the request, so the player
        // receives both.
        intent.putExtra("movie", this.media);
        this.owner.holder.screen.context.startActivity(intent);
        // hide keeps the dialog object so it can be shown again, rather than dismissing it.
        this.dialog.hide();
    }
}
