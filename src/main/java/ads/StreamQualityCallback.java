/*
 * Receives the qualities LinkResolver resolved for the video at the given index in a Media's video
 * list, shown from MediaAdapter. With the choice flag set, the labels fill a dialog handled by
 * QualityDialogListener in mode 2 together with the index. Otherwise a PlaybackRequest is built
 * from the first quality's url plus that video's label, stream type, referer, user agent and embed
 * value. The request is then stored on the adapter and started on the player activity.
 */
package ads;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import playback.PlaybackRequest;
import quality.QualityOption;
import resolver.LinkResolver;

public class StreamQualityCallback implements LinkResolver.QualitySelectionListener {
    public final MediaAdapter player;
    public final Media media;
    public final int index;

    public StreamQualityCallback(MediaAdapter player, Media media, int i) {
        this.player = player;
        this.media = media;
        this.index = i;
    }


    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean makeToast){
        if (makeToast) {
            if (qualities != null) {
                // Labels follow list order, so dialog row i maps to qualities.get(i); for example,
                // three qualities fill items[0] to items[2].
                final CharSequence[] items = new CharSequence[qualities.size()];

                for (int i2 = 0; i2 < qualities.size(); i2++) {
                    items[i2] = qualities.get(i2).label;
                }

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(player.context, R.style.MyAlertDialogTheme);
                alertDialog.setTitle(player.context.getString(R.string.select_qualities));
                alertDialog.setCancelable(true);
                // Unlike DownloadQualityPicker's mode-1 listener, this one also receives the video
                // index.
                alertDialog.setItems(items, new QualityDialogListener(this, media, index, qualities, 2));
                alertDialog.show();

            }else {
                // A null list with the choice flag set shows the "NULL" toast instead of a dialog.
                Toast.makeText(player.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        }else {
            // index must be valid for media.getVideos(), and qualities must be non-empty, because
            // get(0) is read unchecked. The type is "0", and the episode and season slots stay
            // null.
            final PlaybackRequest config = PlaybackRequest.create(media.getId(), null, media.getVideos().get(index).getLabel(), "0", media.getTitle(), qualities.get(0).url, media.getBackdropPath(), null, null, null, null, null, null, null, null, null, media.getPremium(), media.getVideos().get(index).getStreamType(), null, media.getExternalId(), media.getGenre(), media.getSkipStart(),media.getSkipEnd(), player.playbackMode, null, media.getVoteAverage(), media.getVideos().get(index).getReferer(), media.getVideos().get(index).getUserAgent(), media.getVideos().get(index).getEmbed());
            // The request is kept on the adapter, and startPlayback is given that stored field.
            player.playbackRequest = config;

            ((EasyPlexMainPlayer) player.context).startPlayback(player.playbackRequest);

        }


    }

    @Override
    public void onError() {
        Toast.makeText(player.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
