package dialogs;

import android.content.DialogInterface;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import app.util.Constants;
import links.MediaLink;

/**
 * The stream's link picker ("name - quality"): the picked link is played the way the screen
 * plays its first link when no picker is shown. kind tells call sites apart; the stream details
 * screen passes 1.
 */
public final class QualitySelectionListener implements DialogInterface.OnClickListener {
    public final StreamingetailsActivity activity;
    public final Media movie;
    public final int kind;

    public QualitySelectionListener(StreamingetailsActivity activity, Media movie, int kind) {
        this.activity = activity;
        this.movie = movie;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MediaLink link = movie.getLinks().get(which);
        // Header and user agent are static globals, written only when the picked link has them.
        if (link.getHeader() != null && !link.getHeader().isEmpty()) {
            Constants.header = link.getHeader();
        }
        if (link.getUserAgent() != null && !link.getUserAgent().isEmpty()) {
            Constants.userAgent = link.getUserAgent();
        }
        if (link.getEmbed() == 1) {
            activity.openEmbed(link.getLink());
        } else if (activity.castSession != null && activity.castSession.isConnected()) {
            activity.showQueuePopup2(movie, link.getLink());
        } else if (activity.settings.getSettings().getEnablePlayerChooser() == 1) {
            activity.showPlayerChooser(movie, link.getLink(), link);
        } else {
            activity.launchPlayerWithSettings(movie, link.getLink(), link);
        }
    }
}
