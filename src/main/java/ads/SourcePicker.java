/*
 * Takes the resolved qualities for a MediaLink chosen in an ItemListAdapter row, then either asks
 * the user or switches the player straight away. With the multiple flag set, it shows a cancelable
 * dialog of quality labels whose taps go to a StreamSourceDialogListener. Otherwise it rebuilds a
 * PlaybackRequest from the player controller's current state with the first option's url, stores
 * it on the adapter and prepares playback. Errors and a null list only show short toasts.
 */
package ads;

import android.widget.Toast;


import com.dordalia.R;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import playback.PlaybackRequest;
import player.controls.PlayerController;
import links.MediaLink;
import resolver.LinkResolver;
import quality.QualityOption;
import app.ui.listeners.StreamSourceDialogListener;
import androidx.appcompat.app.AlertDialog;

public class SourcePicker implements LinkResolver.QualitySelectionListener {
    public final ItemListAdapter.SourceParentHolder parent;
    public final MediaLink source;

    public SourcePicker(ItemListAdapter.SourceParentHolder parent, MediaLink source) {
        this.parent = parent;
        this.source = source;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> list, boolean multiple) {
        // The flag, not the list size, decides the branch. With multiple = false, list.get(0) is
        // used even when the list has several entries.
        if (multiple) {
            if (list != null) {
                // Several qualities: let the user choose one
                final CharSequence[] labels = new CharSequence[list.size()];
                // Labels are filled in list order, so dialog row i corresponds to list.get(i) for
                // the click listener.
                int i = 0;
                while (i < list.size()) {
                    labels[i] = list.get(i).label;
                    i ++;
                }
                // The dialog is built on the adapter's context with the app's alert theme.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.adapter.context, R.style.MyAlertDialogTheme);
                builder.setTitle(this.parent.adapter.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                // The listener gets this picker, the whole list and the link, so a tap can resolve
                // the chosen option. The value 2 is passed through unchanged.
                StreamSourceDialogListener clickListener = new StreamSourceDialogListener(this, list, source, 2);
                builder.setItems(labels, clickListener);
                builder.show();
            } else {
                Toast.makeText(this.parent.adapter.context, ("NULL"), Toast.LENGTH_SHORT).show();
            }
        } else {
            final ItemListAdapter adapter = this.parent.adapter;
            // The EasyPlexMainPlayer that is the adapter's context supplies its PlayerController,
            // which fills almost every slot, so the current keys, server, language, quality and
            // speed index carry over. Only the url comes from list.get(0) and the duration from
            // the link. Several slots are null.
            adapter.currentSource = PlaybackRequest.create(((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getMediaKey(), ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getProviderName(), ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getTokenKey(), ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getMediaType(), ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getServerName(), list.get(0).url, String.valueOf(((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getShareUri()), null, null, null, null, null, null, null, null, null, ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getAdProgress(), source.getDuration(), null, ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getEpisodeUrl(), ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getSourceName(), ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).bottomSheetBehavior.get(), ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).bottomSheetDialog.get(), ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getErrorMessage(), null, ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).quality.get(), ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getStreamType(), ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).getLanguage(), ((PlayerController)((EasyPlexMainPlayer)parent.adapter.context).getPlayerController()).speedIndex.get());
            // preparePlayback receives the request just stored on the adapter.
            // hideBufferingView(true) then runs on the adapter's host, and both casts need those
            // objects to be EasyPlexMainPlayer.
            final ItemListAdapter current = this.parent.adapter;
            ((EasyPlexMainPlayer) current.context).preparePlayback(current.currentSource);
            ((EasyPlexMainPlayer) this.parent.adapter.host).hideBufferingView(true);
        }
    }

    @Override
    public void onError(){
        // A resolution failure shows a short toast only. The adapter's current source is left as
        // it was.
        Toast.makeText(this.parent.adapter.context, ("Error"), Toast.LENGTH_SHORT).show();
    }
}
