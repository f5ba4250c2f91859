/*
 * Receives the qualities LinkResolver resolved for an anime item in a MediaAdapter2 row, along
 * with the episode and stream details captured when the request was made. With the choice flag
 * set, the quality labels fill a dialog whose AnimeQualityClickListener receives every stored
 * detail plus the list. Without it, a PlaybackRequest is built from the first quality's url and
 * started on the player. Both paths reach the adapter through holder.this$1.this$0, whose context
 * must be an EasyPlexMainPlayer.
 */
package ads;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import playback.PlaybackRequest;
import quality.QualityOption;
import resolver.LinkResolver;

public class QualityPlayCallback implements LinkResolver.QualitySelectionListener {
    public final MediaAdapter2.MediaViewHolder.PlayHandler holder;
    public final String mediaId;
    public final String title;
    public final String backdropPath;
    public final Integer episodeId;
    public final String seasonId;
    public final String episodeTmdbId;
    public final String episodeNumber;
    public final String episodeName;
    public final String seasonNumber;
    public final String showName;
    public final int streamType;
    public final String genre;
    public final Integer skipStart;
    public final Integer skipEnd;
    public final float voteAverage;
    public final String referer;
    public final String userAgent;
    public final int embed;

    public QualityPlayCallback(MediaAdapter2.MediaViewHolder.PlayHandler holder, String mediaId, String name, String title, String backdropPath, Integer episodeId, String seasonId, String episodeTmdbId, String episodeNumber, String episodeName, String seasonNumber, String showName, int streamType, String genre, Integer skipStart, Integer skipEnd, float voteAverage, String referer, String userAgent, int embed) {
        this.holder = holder;
        this.mediaId = mediaId;
        this.title = title;
        this.backdropPath = backdropPath;
        this.episodeId = episodeId;
        this.seasonId = seasonId;
        this.episodeTmdbId = episodeTmdbId;
        this.episodeNumber = episodeNumber;
        this.episodeName = episodeName;
        this.seasonNumber = seasonNumber;
        this.showName = showName;
        this.streamType = streamType;
        this.genre = genre;
        this.skipStart = skipStart;
        this.skipEnd = skipEnd;
        this.voteAverage = voteAverage;
        this.referer = referer;
        this.userAgent = userAgent;
        this.embed = embed;
    }


    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean isMakeToast){
        if (isMakeToast) {
            if (qualities != null) {
                // Labels keep list order, so dialog row i corresponds to qualities.get(i); for
                // example, two qualities fill items[0] and items[1].
                final CharSequence[] items = new CharSequence[qualities.size()];

                for (int i2 = 0; i2 < qualities.size(); i2++) {
                    items[i2] = qualities.get(i2).label;
                }

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(holder.this$1.this$0.context, R.style.MyAlertDialogTheme);
                alertDialog.setTitle(holder.this$1.this$0.context.getString(R.string.select_qualities));
                alertDialog.setCancelable(true);
                // The listener is given holder.val$media, the fixed type "anime", every stored
                // field and the same qualities list that the dialog indices refer to.
                alertDialog.setItems(items, new AnimeQualityClickListener(this, holder.val$media, mediaId, "anime", title, qualities, backdropPath, episodeId, seasonId, episodeTmdbId, episodeNumber, episodeName, seasonNumber, showName, streamType, genre, skipStart, skipEnd, voteAverage, referer, userAgent, embed));
                alertDialog.show();
            }else {
                // A null list with the choice flag set shows the "NULL" toast and opens no dialog.
                Toast.makeText(holder.this$1.this$0.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        }else {
            // This branch needs a non-empty list, since it reads qualities.get(0) without a check.
            // The media id, premium flag and poster path come from holder.val$media, playbackMode
            // comes from the adapter, and the remaining slots use the stored fields or null.
            final PlaybackRequest config = PlaybackRequest.create(holder.val$media.getId(), null, mediaId, "anime", title, qualities.get(0).url, backdropPath, null, episodeId, seasonId, episodeTmdbId, episodeNumber, episodeName, seasonNumber, null, showName, holder.val$media.getPremium(), streamType, null, null, genre, skipStart, skipEnd, holder.this$1.this$0.playbackMode, holder.val$media.getPosterPath(), voteAverage, referer, userAgent, embed);
            // The request is stored on the adapter first, and the next call passes that stored
            // field to startPlayback.
            holder.this$1.this$0.playbackRequest = config;

            ((EasyPlexMainPlayer) holder.this$1.this$0.context).startPlayback(holder.this$1.this$0.playbackRequest);

        }


    }

    @Override
    public void onError() {
        // Errors reported by the resolver show only a short toast; nothing is played.
        Toast.makeText(holder.this$1.this$0.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
