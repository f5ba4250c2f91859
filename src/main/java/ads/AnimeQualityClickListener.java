/*
 * Turns a tap on a row of a quality-picker dialog into playback. The listener is built with a
 * snapshot of a media row's metadata and a list of resolved quality links. When the user taps row
 * index, onClick pairs that row's QualityOption url with the snapshot to build a PlaybackRequest.
 * The request is stored on the owning callback's adapter as playbackItem and then handed to the
 * EasyPlexMainPlayer that the adapter's context must be.
 */
package ads;

import android.content.DialogInterface;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import playback.PlaybackRequest;
import quality.QualityOption;

public final class AnimeQualityClickListener implements DialogInterface.OnClickListener {
    public final QualityPlayCallback owner;
    public final Media media;
    public final String showTitle;
    public final String quality;
    public final String episodeTitle;
    /**
     * Raw list: each element is cast to QualityOption only when its row is clicked, so an element
     * of another type fails with ClassCastException at that point rather than at construction.
     */
    public final ArrayList qualityLinks;
    public final String sourceName;
    public final Integer season;
    public final String episodeNumber;
    public final String posterUrl;
    public final String backdropUrl;
    public final String overview;
    public final String genre;
    public final String language;
    public final int duration;
    public final String rating;
    public final Integer releaseYear;
    public final Integer runtime;
    public final float voteScore;
    public final String mediaId;
    public final String extra;
    public final int sortIndex;

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        // The locals are named differently from the fields they copy (showTitle goes into
        // videoUri, for example); only the argument position in PlaybackRequest.create decides
        // what each value means, so keep the order when editing.
        QualityPlayCallback owner = this.owner;
        Media media = this.media;
        String videoUri = this.showTitle;
        String title = this.quality;
        String s = this.episodeTitle;
        ArrayList qualities = this.qualityLinks;
        String m = this.sourceName;
        Integer episodeNumber = this.season;
        String description = this.episodeNumber;
        String episodeId = this.posterUrl;
        String is360 = this.backdropUrl;
        String posterUrl = this.overview;
        String id = this.genre;
        String imagePath = this.language;
        int height = this.duration;
        String linkId = this.rating;
        Integer backdropUrl = this.releaseYear;
        Integer playbackUrl = this.runtime;
        float sortIndex = this.voteScore;
        String rating = this.mediaId;
        String overview = this.extra;
        int voteCount = this.sortIndex;
        // The request is written to the adapter's playbackItem before playback starts, so the
        // adapter still holds the last chosen request afterwards.
        MediaAdapter2 adapter = owner.holder.adapter;

        // The dialog index selects the QualityOption whose url fills the stream slot; an index
        // beyond qualityLinks throws IndexOutOfBoundsException. Id, ad flag and overview are read
        // from media at click time and genre from the adapter, while the literal nulls fill fixed
        // slots.
        adapter.playbackItem = PlaybackRequest.create(media.getId(), null, videoUri, title,
                s, ((QualityOption) qualities.get(index)).url, m,
                null, episodeNumber, description, episodeId,
                is360, posterUrl, id, null, imagePath,
                media.getAdFlag(), height, null, null,
                linkId, backdropUrl, playbackUrl,
                adapter.genre, media.getOverview(), sortIndex,
                rating, overview, voteCount);
        ((EasyPlexMainPlayer) adapter.context).startPlayback(adapter.playbackItem);
    }

    /**
     * Each argument is stored in the field of the same position, and onClick reads them back in
     * that order.
     */
    public AnimeQualityClickListener(QualityPlayCallback owner, Media media, String showTitle, String quality, String episodeTitle, ArrayList qualityLinks, String sourceName, Integer season, String episodeNumber, String posterUrl, String backdropUrl, String overview, String genre, String language, int duration, String rating, Integer releaseYear, Integer runtime, float voteScore, String mediaId, String extra, int sortIndex) {
        this.owner = owner;
        this.media = media;
        this.showTitle = showTitle;
        this.quality = quality;
        this.episodeTitle = episodeTitle;
        this.qualityLinks = qualityLinks;
        this.sourceName = sourceName;
        this.season = season;
        this.episodeNumber = episodeNumber;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.overview = overview;
        this.genre = genre;
        this.language = language;
        this.duration = duration;
        this.rating = rating;
        this.releaseYear = releaseYear;
        this.runtime = runtime;
        this.voteScore = voteScore;
        this.mediaId = mediaId;
        this.extra = extra;
        this.sortIndex = sortIndex;
    }
}
