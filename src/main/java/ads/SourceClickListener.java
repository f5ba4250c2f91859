/*
 * Handles a tap in a quality dialog owned by an EpisodeAdapter.PlayerSelectorHolder. The tapped
 * position picks a QualityOption from the stored list, and its url becomes a PlaybackRequest built
 * with the media fields captured when the listener was made. The request is written to the
 * holder's EpisodeAdapter as playbackSource, then started on the EasyPlexMainPlayer that is that
 * adapter's context. The flow and argument layout match QualityClickListener; the adapter is
 * reached through the holder instead.
 */
package ads;

import android.content.DialogInterface;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import playback.PlaybackRequest;
import quality.QualityOption;

public final class SourceClickListener implements DialogInterface.OnClickListener {
    public final EpisodeAdapter.PlayerSelectorHolder owner;
    public final Media media;
    public final String title;
    public final String imagePath;
    public final String description;
    /**
     * Raw list of QualityOption entries whose order must match the dialog rows, because the click
     * position is used directly as the list index.
     */
    public final ArrayList sources;
    public final String server;
    public final Integer episodeId;
    public final String subtitle;
    public final String language;
    public final String genre;
    public final String year;
    public final String director;
    public final String cast;
    public final int duration;
    public final String category;
    public final Integer rating;
    public final Integer position;
    public final float speed;
    public final String token;
    public final String referer;
    public final int index;

    /**
     * which is the dialog row index. Tapping the first label gives 0 and plays sources.get(0).url,
     * and an index past the end makes ArrayList.get throw IndexOutOfBoundsException.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EpisodeAdapter.PlayerSelectorHolder holder = this.owner;
        // Captured fields fill most slots. The backdrop path, external id and premium flag are
        // read from media at click time, and the genre name from the holder's adapter. Several
        // slots are passed as null.
        holder.helper.playbackSource = PlaybackRequest.create(this.media.getId(), null, this.title, this.imagePath, this.description, ((QualityOption) sources.get(which)).url, this.server, null, this.episodeId, this.subtitle, this.language, this.genre, this.year, this.director, null, this.cast, this.media.getBackdropPath(), this.duration, null, this.media.getExternalId(), this.category, this.rating, this.position, holder.helper.genreName, this.media.getPremium(), this.speed, this.token, this.referer, this.index);
        // The request is stored on the adapter before startPlayback reads it back. The cast needs
        // the adapter's context to be an EasyPlexMainPlayer.
        EpisodeAdapter helper = holder.helper;
        ((EasyPlexMainPlayer) helper.context).startPlayback(helper.playbackSource);
    }

    /**
     * Only copies references and validates nothing. A null media or source list therefore fails
     * only when a row is tapped.
     */
    public SourceClickListener(EpisodeAdapter.PlayerSelectorHolder owner, Media media, String title, String imagePath, String description, ArrayList sources, String server, Integer episodeId, String subtitle, String language, String genre, String year, String director, String cast, int duration, String category, Integer rating, Integer position, float speed, String token, String referer, int index) {
        this.owner = owner;
        this.media = media;
        this.title = title;
        this.imagePath = imagePath;
        this.description = description;
        this.sources = sources;
        this.server = server;
        this.episodeId = episodeId;
        this.subtitle = subtitle;
        this.language = language;
        this.genre = genre;
        this.year = year;
        this.director = director;
        this.cast = cast;
        this.duration = duration;
        this.category = category;
        this.rating = rating;
        this.position = position;
        this.speed = speed;
        this.token = token;
        this.referer = referer;
        this.index = index;
    }
}
