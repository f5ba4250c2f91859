package listeners;

import android.content.DialogInterface;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EmbedActivity;

import android.content.Intent;

import app.util.Constants;
import app.util.ImageLoader;
import links.MediaLink;

/**
 * The movie's quality picker: the picked video is played the way the screen plays its first
 * video when no picker is shown (embed page, link resolving, casting, player chooser or the
 * built-in player).
 */
public final class StreamsDialogClickListener implements DialogInterface.OnClickListener {
    public final MovieDetailsActivity activity;
    public final Media stream;

    public StreamsDialogClickListener(MovieDetailsActivity activity, Media stream) {
        this.activity = activity;
        this.stream = stream;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MediaLink video = stream.getVideos().get(which);
        // Referer and user agent are static globals, written only when the picked video has them.
        if (video.getReferer() != null && !video.getReferer().isEmpty()) {
            Constants.referer = video.getReferer();
        }
        if (video.getUserAgent() != null && !video.getUserAgent().isEmpty()) {
            Constants.userAgent = video.getUserAgent();
        }
        if (video.getEmbed() == 1) {
            Intent embed = new Intent(activity, EmbedActivity.class);
            embed.putExtra("link", video.getLink());
            activity.startActivity(embed);
        } else if (video.getNeedsResolving() == 1) {
            activity.resolveStreamLinks(stream, which, video);
        } else if (activity.castSession != null && activity.castSession.isConnected()) {
            ImageLoader.startCasting(activity, stream, activity.genreName, video.getLink(), activity.binding.rootLayout);
        } else if (activity.appSettings.getSettings().getPlayerChoice() == 1) {
            activity.showStreamDialog(stream, which, video.getLink(), video);
        } else {
            activity.startPlayback(stream, which, video.getLink(), video);
        }
    }
}
