package app.ui.handlers;

import android.content.DialogInterface;

import com.dordalia.data.local.entity.Media;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import quality.QualityOption;

/**
 * The quality picker of a featured title's stream: the picked quality goes on as the only resolved
 * quality, so casting, the player-choice sheet or the direct launch follow as without a picker.
 * The request details are those the callback already holds.
 */
public final class HandlerFactory implements DialogInterface.OnClickListener {
    public final CastStreamCallback callback;
    public final ArrayList<QualityOption> qualities;

    public HandlerFactory(CastStreamCallback callback, CastSession castSession, Media media, ArrayList<QualityOption> qualities,
                          int index, String type, String title, String url, Integer season, String language, String server,
                          String subtitle, String referer, String extra1, String extra2, String format,
                          Integer episodeNumber, Integer seasonNumber, float position) {
        this.callback = callback;
        this.qualities = qualities;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<QualityOption> picked = new ArrayList<>();
        picked.add(qualities.get(which));
        callback.onQualitiesResolved(picked, false);
    }
}
