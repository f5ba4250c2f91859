/*
 * Opens the quality picked in a dialog for one media item. The picked entry's url either goes
 * straight to the owning picker's player as a link, or becomes a new playback request built from
 * the media and its video at index, which the player's screen then starts. The constructor without
 * an index uses the first video entry.
 */
package ads;

import android.content.DialogInterface;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import playback.PlaybackRequest;
import quality.QualityOption;

/**
 * The quality picker of the player's media list: the picked entry of qualities is opened. The kind
 * selects the owner: 1 a DownloadQualityPicker (the link is opened as it is), 2 a
 * StreamQualityCallback (a playback request is built from the video entry at index).
 */
public final class QualityDialogListener implements DialogInterface.OnClickListener {
    /**
     * Only kind 1 takes the link path; every other value, not just 2, takes the stream path.
     */
    public final int kind;
    public final Object owner;
    public final Media media;
    /**
     * Read only on the stream path, so the four-argument constructor's 0 matters only there.
     */
    public final int index;
    public final ArrayList<QualityOption> qualities;

    public QualityDialogListener(Object owner, Media media, int index, ArrayList<QualityOption> qualities, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.media = media;
        this.index = index;
        this.qualities = qualities;
    }

    public QualityDialogListener(Object owner, Media media, ArrayList<QualityOption> qualities, int kind) {
        this(owner, media, 0, qualities, kind);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid position in qualities, or get throws before anything is opened.
        String url = qualities.get(which).url;
        switch (kind) {
            case 1: {
                // owner must be the type that kind implies, or this cast throws a
                // ClassCastException.
                DownloadQualityPicker picker = (DownloadQualityPicker) owner;
                picker.player.openLink(media, url);
                return;
            }
            default: {
                // Besides the owner's type, this path needs a video entry at index in the media,
                // and the player's context must be an EasyPlexMainPlayer.
                MediaAdapter player = ((StreamQualityCallback) owner).player;
                // The request is stored on the player before playback starts, so the player keeps
                // the request that is now playing.
                player.playbackRequest = PlaybackRequest.create(media.getId(), null, media.getVideos().get(index).getLabel(), "0", media.getTitle(), url, media.getBackdropPath(), null, null, null, null, null, null, null, null, null, media.getPremium(), media.getVideos().get(index).getStreamType(), null, media.getExternalId(), media.getGenre(), media.getSkipStart(), media.getSkipEnd(), player.playbackMode, null, media.getVoteAverage(), media.getVideos().get(index).getReferer(), media.getVideos().get(index).getUserAgent(), media.getVideos().get(index).getEmbed());
                ((EasyPlexMainPlayer) player.context).startPlayback(player.playbackRequest);
            }
        }
    }
}
