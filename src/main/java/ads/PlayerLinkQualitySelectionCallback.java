/*
 * Receives the qualities that LinkResolver found for one MediaLink of a MediaItemAdapter row. With
 * several choices it shows a picker whose taps go to StreamSelectionClickListener. Otherwise it
 * builds a PlaybackRequest from the first resolved url, the player controller's current media
 * details and the link's own fields. It then stores that request in the adapter's config, prepares
 * playback and hides the buffering view.
 */
package ads;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import playback.PlaybackRequest;
import player.controls.PlayerController;
import links.MediaLink;
import resolver.LinkResolver;
import quality.QualityOption;
import app.ui.handlers.StreamSelectionClickListener;

public class PlayerLinkQualitySelectionCallback implements LinkResolver.QualitySelectionListener {
    public final MediaItemAdapter.MediaItemHolder owner;
    public final MediaLink episode;

    public PlayerLinkQualitySelectionCallback(MediaItemAdapter.MediaItemHolder owner, MediaLink episode) {
        this.owner = owner;
        this.episode = episode;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> videos, boolean hasChoices) {
        // When choices exist but the list is null, only a toast is shown and nothing plays.
        if (hasChoices) {

            if (videos != null) {
                CharSequence[] strings = new CharSequence[videos.size()];
                for (int i = 0; i < videos.size(); i++) {
                    // Dialog labels follow the list order, so the tapped position indexes the same
                    // videos list that the click listener receives.
                    strings[i] = videos.get(i).label;
                }

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner.adapter.context, R.style.MyAlertDialogTheme);
                alertDialog.setTitle(owner.adapter.context.getString(R.string.select_qualities));
                alertDialog.setCancelable(true);
                alertDialog.setItems(strings, new StreamSelectionClickListener(this, videos, episode, 1));
                alertDialog.show();
            } else {
                Toast.makeText(owner.adapter.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Each value is read afresh from the activity's player controller. The owning
            // adapter's context must be an EasyPlexMainPlayer whose controller is a
            // PlayerController; otherwise the casts throw ClassCastException.
            String mediaId = ((PlayerController) ((EasyPlexMainPlayer) owner.adapter.context).getPlayerController()).getMediaKey();
            String showTitle = ((PlayerController) ((EasyPlexMainPlayer) owner.adapter.context).getPlayerController()).getMediaType();
            String episodeTitle = ((PlayerController) ((EasyPlexMainPlayer) owner.adapter.context).getPlayerController()).getTokenKey();
            String posterUrl = String.valueOf(((PlayerController) ((EasyPlexMainPlayer) owner.adapter.context).getPlayerController()).getShareUri());
            String sourceName = ((PlayerController) ((EasyPlexMainPlayer) owner.adapter.context).getPlayerController()).getServerName();
            // Arguments are positional: the local named episodeTitle goes in the third slot and
            // showTitle in the fourth, and the last three come from the link itself. The request
            // is kept on the adapter before the activity prepares it.
            owner.adapter.config = PlaybackRequest.create(mediaId,
                    null,
                    episodeTitle,
                    showTitle,
                    sourceName,
                    videos.get(0).url,
                    posterUrl,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    episode.getLinkId(),
                    null,
                    null,
                    null,
                    0,
                    0,
                    null,
                    null,
                    0.0F,
                    episode.getPosterUrl(),
                    episode.getBackdropUrl(),
                    episode.getOverview());
            ((EasyPlexMainPlayer) owner.adapter.context).preparePlayback(owner.adapter.config);
            ((EasyPlexMainPlayer) owner.adapter.listener).hideBufferingView(true);
        }
    }

    @Override
    public void onError() {
        // Resolver failures only show a toast; the buffering view is left as it is.
        Toast.makeText(owner.adapter.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
