/*
 * Receives the qualities resolved for a link and either lets the user pick one or starts playback
 * with the first. When a choice is forced, a cancelable dialog lists each option's label and hands
 * the pick to a QualityChoiceListener, along with this listener, the media, the link, the list and
 * the index. Otherwise a PlaybackRequest is built from the media, the stored link and the first
 * quality's url, saved on the activity as currentPlayback, and started.
 */
package app.player.callbacks;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import app.ui.handlers.QualityChoiceListener;
import links.MediaLink;
import player.controls.PlayerController;
import resolver.LinkResolver;
import quality.QualityOption;
import playback.PlaybackRequest;

public class QualityLinkSelectionListener implements LinkResolver.QualitySelectionListener {
    public final EasyPlexMainPlayer player;
    public final Media media;
    public final String link;
    /**
     * index passes through to the request and the choice listener. The link string is kept
     * separately instead of being read from the media's videos.
     */
    public final int index;

    public QualityLinkSelectionListener(EasyPlexMainPlayer player, Media media, String link, int index) {
        this.player = player;
        this.media = media;
        this.link = link;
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
                builder.setItems(items, new QualityChoiceListener(this, media, link, qualities, index));
                builder.show();
            } else {
                // A null list with a forced choice only shows a toast, and nothing plays.
                Toast.makeText(player, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else {
            // This path needs at least one quality and one video on the media. Headers, user agent
            // and DRM come from the first video whatever the index is. The media id fills both id
            // slots, the stored link fills the third, and season and episode come from the
            // controller.
            player.currentPlayback =
                    PlaybackRequest.create(
                            String.valueOf(media.getId()),
                            String.valueOf(media.getId()),
                            link,
                            "0",
                            media.getTitle(),
                            qualities.get(0).url,
                            media.getBackdropPath(),
                            null,
                            null,
                            null,
                            null, null, null, null, null,
                            null, null,
                            index,
                            null, media.getPosterPath(),
                            media.getMediaType(),
                            ((PlayerController) player.getPlayerController()).currentSeason.get(),
                            ((PlayerController) player.getPlayerController()).currentEpisode.get(), player.genreName, null, media.getReleaseDate(),
                            ((MediaLink) media.getVideos().get(0)).getHeaders(), ((MediaLink) media.getVideos().get(0)).getUserAgent(), ((MediaLink) media.getVideos().get(0)).getDrm());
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
