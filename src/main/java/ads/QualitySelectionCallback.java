/*
 * Handles the result of resolving a chosen link into playable qualities. With the flag set, the
 * labels go into a picker dialog whose QualityPickerListener receives this callback, the list and
 * the source link. Otherwise, the first quality's URL goes into a new PlaybackRequest whose other
 * fields are copied from the current player controller. That request is stored on the list adapter
 * as mediaItem and handed to the player. Resolution errors and a null list in the picker path show
 * short toasts. The adapter's context and playerHost must both be the EasyPlexMainPlayer activity.
 */
package ads;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import app.ui.adapters.QualityPickerListener;
import playback.PlaybackRequest;
import links.MediaLink;
import resolver.LinkResolver;
import quality.QualityOption;
import player.controls.PlayerController;

import java.util.ArrayList;

/**
 * Callback for resolved quality results.
 */
public class QualitySelectionCallback implements LinkResolver.QualitySelectionListener {

    public final QualityListAdapter.QualityViewHolder adapterCallback;
    public final MediaLink source;

    public QualitySelectionCallback(QualityListAdapter.QualityViewHolder adapterCallback, MediaLink source) {
        this.adapterCallback = adapterCallback;
        this.source = source;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean progressive) {
        // The flag picks the path: true shows a picker, false plays the first entry at once.
        if (progressive) {
            if (qualities != null) {
                // Labels map one to one onto the list, so a tapped index also indexes qualities;
                // for example, two qualities give a two-row dialog.
                CharSequence[] items = new CharSequence[qualities.size()];
                for (int i = 0; i < qualities.size(); i++) {
                    items[i] = qualities.get(i).label;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(adapterCallback.adapter.context, R.style.MyAlertDialogTheme);
                builder.setTitle(adapterCallback.adapter.context.getString(R.string.select_qualities));

                builder.setCancelable(true);
                QualityPickerListener clickListener = new QualityPickerListener(
                        this,
                        qualities, source);
                builder.setItems(items, clickListener);
                builder.show();
            } else {
                // In the picker path a null list only shows a toast, and nothing plays.
                Toast.makeText(adapterCallback.adapter.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else {

            // Every value is read from the controller through the same casts, so
            // getPlayerController() must return a PlayerController.
            String id = ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getMediaKey();
            String provider = ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getProviderName();
            String mediaType = ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getMediaType();
            String token = ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getTokenKey();
            // String.valueOf turns a null share URI into the text "null", not a null reference.
            String poster = String.valueOf(((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getShareUri());
            String title = ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getServerName();
            // Arguments are positional. The stream URL is qualities.get(0).url, so this path needs
            // a non-empty list. The controller's referer is passed in two positions, and the
            // source's id is passed as well.
            PlaybackRequest request = PlaybackRequest.create(
                    id,
                    provider,
                    token,
                    mediaType,
                    title,
                    qualities.get(0).url,
                    poster,
                    null,
                    null,
                    null,
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getReferer(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getSubtitleUrl(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getCategory(),
                    null,
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).trackInfo.get(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getReferer(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getAdProgress(),
                    source.getSourceId(),
                    null,
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getEpisodeUrl(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getSourceName(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).bottomSheetBehavior.get(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).bottomSheetDialog.get(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getErrorMessage(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getLinkId(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).volumeState.get(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getStreamType(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).getLanguage(),
                    ((PlayerController) ((EasyPlexMainPlayer) adapterCallback.adapter.context).getPlayerController()).speedIndex.get());
            // The adapter keeps the request that is passed to preparePlayback; the buffering view
            // is then hidden through playerHost.
            adapterCallback.adapter.mediaItem = request;
            ((EasyPlexMainPlayer) adapterCallback.adapter.context).preparePlayback(adapterCallback.adapter.mediaItem);
            ((EasyPlexMainPlayer) adapterCallback.adapter.playerHost).hideBufferingView(true);
        }
    }

    @Override
    public void onError() {
        // A failed resolution only shows a short toast, and the player is not touched.
        Toast.makeText(adapterCallback.adapter.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
