/*
 * Writes a media item's vote average into a text view in its plain String.valueOf form, without
 * rounding or formatting.
 */
package app.util;

import android.widget.TextView;

import com.dordalia.data.local.entity.Media;

/** Shows a title's vote average. */
public final class MediaTexts {
    private MediaTexts() {
    }

    public static void showVoteAverage(Media media, TextView view) {
        view.setText(String.valueOf(media.getVoteAverage()));
    }
}
