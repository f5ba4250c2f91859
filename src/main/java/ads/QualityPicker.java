/*
 * Turns the qualities that LinkResolver found for an episode source into playback. When several
 * are reported, it lists their labels in a cancelable dialog and leaves the choice to
 * QualityClickListener. Otherwise it builds a PlaybackRequest from the first option's url at once.
 * Either way the request is stored as the EpisodeAdapter's playbackSource and started through the
 * EasyPlexMainPlayer that is the adapter's context.
 */
package ads;

import android.widget.Toast;


import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import playback.PlaybackRequest;
import resolver.LinkResolver;
import quality.QualityOption;
import androidx.appcompat.app.AlertDialog;

public class QualityPicker implements LinkResolver.QualitySelectionListener {
    public final EpisodeAdapter player;
    public final Media media;
    public final String title;
    public final String sourceName;
    public final String server;
    public final Integer episode;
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

    public QualityPicker(EpisodeAdapter player, Media media, String title, String imgPath, String sourceName, String server, Integer episode, String subtitle, String language, String genre, String year, String director, String cast, int duration, String category, Integer rating, Integer position, float speed, String token, String referer, int index) {
        this.player = player;
        this.media = media;
        this.title = title;
        this.sourceName = sourceName;
        this.server = server;
        this.episode = episode;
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

    /**
     * The multiple flag picks the branch, not the list size. With multiple = true and three
     * options, a three-row dialog appears; with multiple = false, options.get(0) plays even if the
     * list holds more.
     */
    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> options, boolean multiple) {
        if (multiple) {
            // A null list in the multiple case shows a short toast and starts nothing.
            if (options != null) {
                // Several qualities: let the user choose one
                final CharSequence[] list = new CharSequence[options.size()];
                // Labels are copied in list order, so dialog row i matches options.get(i) in the
                // click listener.
                for (int i = 0; i < options.size(); i++) {
                    list[i] = options.get(i).label;
                }
                // Being cancelable, the dialog can be backed out of without playing anything.
                final AlertDialog.Builder dialog = new AlertDialog.Builder(this.player.context, R.style.MyAlertDialogTheme);
                dialog.setTitle(this.player.context.getString(R.string.select_qualities));
                dialog.setCancelable(true);
                // Gets the full options list and the captured fields so a tap builds the same
                // request as the single-quality path with the chosen url. sourceName fills the
                // description slot in both paths.
                QualityClickListener the = new QualityClickListener(this, media, title, "1", sourceName, options, server, episode, subtitle, language, genre, year, director, cast, duration, category, rating, position, speed, token, referer, index);
                dialog.setItems(list, the);
                dialog.show();
            } else {
                Toast.makeText(this.player.context, ("NULL"), Toast.LENGTH_SHORT).show();
            }
        } else {
            final EpisodeAdapter helper = this.player;
            // Same argument layout as QualityClickListener.onClick, with the first option's url.
            // The request is stored on the adapter before playback starts.
            helper.playbackSource = PlaybackRequest.create(this.media.getId(), null, this.title, "1", this.sourceName, options.get(0).url, this.server, null, this.episode, this.subtitle, this.language, this.genre, this.year, this.director, null, this.cast, this.media.getBackdropPath(), this.duration, null, this.media.getExternalId(), this.category, this.rating, this.position, this.player.genreName, this.media.getPremium(), this.speed, this.token, this.referer, index);
            // The adapter's context must be an EasyPlexMainPlayer for this cast to succeed.
            final EpisodeAdapter target = this.player;
            ((EasyPlexMainPlayer) target.context).startPlayback(target.playbackSource);
        }
    }

    @Override
    public void onError() {
        // A resolution failure only shows a short toast. No request is built and playback does not
        // start.
        Toast.makeText(this.player.context, ("Error"), Toast.LENGTH_SHORT).show();
    }
}
