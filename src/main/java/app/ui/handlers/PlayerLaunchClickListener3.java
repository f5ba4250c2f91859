/*
 * Click listener that builds a PlaybackRequest from captured media details and opens the built-in
 * player, behaving the same as MediaPlayerLaunchListener. On click the captured values and the
 * Media entity fill the request. The request is saved on the adapter and passed in the intent
 * together with the entity, and the choice dialog is hidden after the activity starts. Only the
 * first source's URL is played.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import playback.PlaybackRequest;
import quality.QualityOption;

import java.util.ArrayList;

public final class PlayerLaunchClickListener3 implements View.OnClickListener {
    public final MediaAdapter.MediaDetailsHost.MediaItemContext parent;
    public final Media media;
    public final String title;
    public final String subtitle;
    public final String mediaKey;
    /**
     * Must hold a QualityOption at index 0; only that element's URL reaches the player.
     */
    public final ArrayList sources;
    public final String description;
    public final Integer season;
    public final String episodeNumber;
    public final String genre;
    public final String context;
    public final String imageUrl;
    public final String backdropUrl;
    public final String releaseDate;
    public final int runtime;
    public final String rating;
    public final Integer votes;
    public final Integer year;
    public final float speed;
    public final String server;
    /**
     * Sent in a separate request slot from the adapter's own token, which is passed as well.
     */
    public final String token;
    public final int quality;
    public final Dialog dialog;

    public PlayerLaunchClickListener3(MediaAdapter.MediaDetailsHost.MediaItemContext mediaDetailsContext, Media media, String title, String subtitle, String mediaKey, ArrayList sources, String description, Integer season, String episodeNumber, String genre, String context, String imageUrl, String backdropUrl, String releaseDate, int runtime, String rating, Integer votes, Integer year, float speed, String server, String token, int quality, Dialog dialog) {
        this.parent = mediaDetailsContext;
        this.media = media;
        this.title = title;
        this.subtitle = subtitle;
        this.mediaKey = mediaKey;
        this.sources = sources;
        this.description = description;
        this.season = season;
        this.episodeNumber = episodeNumber;
        this.genre = genre;
        this.context = context;
        this.imageUrl = imageUrl;
        this.backdropUrl = backdropUrl;
        this.releaseDate = releaseDate;
        this.runtime = runtime;
        this.rating = rating;
        this.votes = votes;
        this.year = year;
        this.speed = speed;
        this.server = server;
        this.token = token;
        this.quality = quality;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each field is final, so reading them into locals leaves the request unchanged.
        MediaAdapter.MediaDetailsHost.MediaItemContext mediaDetailsContext = this.parent;
        Media media = this.media;
        String title = this.title;
        String subtitle = this.subtitle;
        String mediaKey = this.mediaKey;
        ArrayList sources = this.sources;
        String description = this.description;
        Integer season = this.season;
        String episodeNumber = this.episodeNumber;
        String genre = this.genre;
        String context = this.context;
        String imageUrl = this.imageUrl;
        String backdropUrl = this.backdropUrl;
        String releaseDate = this.releaseDate;
        int runtime = this.runtime;
        String rating = this.rating;
        Integer votes = this.votes;
        Integer year = this.year;
        float speed = this.speed;
        String server = this.server;
        String token = this.token;
        int quality = this.quality;
        Dialog dialog = this.dialog;
        // Id, external id, resume position and content type are read from the entity at click
        // time, and four slots are passed as null. Assigning the result to the adapter replaces
        // whatever request a previous click stored there.
        mediaDetailsContext.host.adapter.playbackRequest = PlaybackRequest.create(media.getId(), null, title, subtitle, mediaKey, ((QualityOption) sources.get(0)).url, description, null, season, episodeNumber, genre, context, imageUrl, backdropUrl, null, releaseDate, media.getExternalId(), runtime, null, media.getResumePosition(), rating, votes, year, mediaDetailsContext.host.adapter.token, media.getContentType(), speed, server, token, quality);
        Intent intent = new Intent(mediaDetailsContext.host.adapter.context, EasyPlexMainPlayer.class);
        // The player activity has to look up the same extra keys, easyplex_media_key for the
        // request and movie for the entity.
        intent.putExtra("easyplex_media_key", mediaDetailsContext.host.adapter.playbackRequest);
        intent.putExtra("movie", media);
        // startActivity runs on the adapter's context rather than on the clicked view's context.
        mediaDetailsContext.host.adapter.context.startActivity(intent);
        // The dialog is hidden, not dismissed, so the object survives and can be shown again.
        dialog.hide();
    }
}
