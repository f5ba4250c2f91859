/*
 * Follows the same flow as the link-based variant, but the link, stream index, headers, user agent
 * and DRM all come from the media's video at the stored index. A forced choice opens a dialog
 * whose pick goes to a PlaybackChoiceListener with a trailing 1. Otherwise the first resolved
 * quality's url plays at once.
 */
package app.player.callbacks;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import app.ui.handlers.PlaybackChoiceListener;
import links.MediaLink;
import player.controls.PlayerController;
import resolver.LinkResolver;
import quality.QualityOption;
import playback.PlaybackRequest;

public class QualitySelectionListener implements LinkResolver.QualitySelectionListener {
    public final EasyPlexMainPlayer player;
    public final Media media;
    /**
     * index selects an entry of media.getVideos(), so it must lie within that list before the
     * direct path runs.
     */
    public final int index;

    public QualitySelectionListener(EasyPlexMainPlayer player, Media media, int index) {
        this.player = player;
        this.media = media;
        this.index = index;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean forceQualitySelection) {
        if (forceQualitySelection) {
            if (qualities != null) {
                // Labels are copied in list order, so a dialog position is also an index into
                // qualities.
                final CharSequence[] items = new CharSequence[qualities.size()];
                for (int i = 0; i < qualities.size(); i++) {
                    items[i] = qualities.get(i).label;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(player, R.style.MyAlertDialogTheme);
                builder.setTitle(player.getString(R.string.select_qualities));
                builder.setCancelable(true);
                // The choice listener receives this listener, the media, the video index and the
                // full quality list, plus a fixed 1.
                builder.setItems(items, new PlaybackChoiceListener(this, media, index, qualities, 1));
                builder.show();
            } else {
                // A null list with a forced choice only shows a toast, and nothing plays.
                Toast.makeText(player, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Example: with index 2, the third video supplies the link, its own index value, and
            // its headers, user agent and DRM, while qualities.get(0).url is the stream that
            // plays. An empty quality list throws before any request is built.
            player.currentPlayback =
                    PlaybackRequest.create(
                            String.valueOf(media.getId()),
                            String.valueOf(media.getId()),
                            ((MediaLink) media.getVideos().get(index)).getLink(),
                            "0",
                            media.getTitle(),
                            qualities.get(0).url,
                            media.getBackdropPath(),
                            null,
                            null,
                            null,
                            null, null, null, null, null,
                            null, null,
                            ((MediaLink) media.getVideos().get(index)).getIndex(),
                            null, media.getPosterPath(),
                            media.getMediaType(),
                            ((PlayerController) player.getPlayerController()).currentSeason.get(),
                            ((PlayerController) player.getPlayerController()).currentEpisode.get(), player.genreName, null, media.getReleaseDate(),
                            ((MediaLink) media.getVideos().get(index)).getHeaders(), ((MediaLink) media.getVideos().get(index)).getUserAgent(), ((MediaLink) media.getVideos().get(index)).getDrm());
            // currentPlayback is assigned before startPlayback, so the activity holds the request
            // it is playing.
            player.startPlayback(player.currentPlayback);
        }
    }

    @Override
    public void onError() {
        // A resolve failure only shows a toast and starts no playback.
        Toast.makeText(player, "Error", Toast.LENGTH_SHORT).show();
    }
}
