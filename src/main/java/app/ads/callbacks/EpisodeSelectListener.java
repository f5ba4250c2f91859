/*
 * Handles picking one video of a Media from a dialog; the tapped index selects the entry in
 * media.getVideos(). It first copies any non-empty header and user agent into the shared Constants
 * fields, then routes the video. Embedded links open EmbedActivity and resolvable ones go to link
 * resolution. The rest are cast when a cast session is connected, or else played through the
 * chooser dialog or directly, according to settings.
 */
package app.ads.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import app.util.Constants;
import app.util.ImageLoader;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EmbedActivity;

import java.util.Objects;

public final class EpisodeSelectListener implements DialogInterface.OnClickListener {

    public final MovieDetailsActivity activity;
    public final Media media;

    public EpisodeSelectListener(MovieDetailsActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MovieDetailsActivity activity = this.activity;

        Media item = this.media;

        Objects.requireNonNull(activity);
        // Only non-empty values overwrite the shared fields, so a null or empty header leaves
        // whatever an earlier selection stored.
        if (item.getVideos().get(which).getHeader() != null && !item.getVideos().get(which).getHeader().isEmpty()) {
            Constants.header = item.getVideos().get(which).getHeader();
        }

        if (item.getVideos().get(which).getUserAgent() != null && !item.getVideos().get(which).getUserAgent().isEmpty()) {
            Constants.userAgent = item.getVideos().get(which).getUserAgent();
        }

        // The embed flag is checked first, so an embedded video is never resolved or cast.
        if (item.getVideos().get(which).getEmbed() == 1) {
            String link = item.getVideos().get(which).getLink();
            Intent i = new Intent(activity, EmbedActivity.class);
            i.putExtra("link", link);
            activity.startActivity(i);
        } else {
            // A resolvable video returns here and skips the cast and player steps below.
            if (item.getVideos().get(which).getResolvable() == 1) {
                activity.resolveStreamLinks(item, which, item.getVideos().get(which));
                return;
            }
            if (activity.castSession != null) {
                if (activity.castSession.isConnected()) {
                    String playerSelect1 = item.getVideos().get(which).getLink();
                    ImageLoader.startCast(activity, item, activity.genreName, playerSelect1, activity.binding.castView);
                    return;
                }
            }
            // Player chooser 1 shows the chooser dialog; other values start playback directly.
            if (activity.appSettings.getSettings().getPlayerChooser() == 1) {
                activity.showStreamDialog(item, which,
                        item.getVideos().get(which).getLink(), item.getVideos().get(which));
            } else {
                activity.startPlayback(item, which,
                        item.getVideos().get(which).getLink(), item.getVideos().get(which));
            }
        }
    }
}
