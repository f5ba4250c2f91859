package app.playback;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;

import java.util.ArrayList;

import responses.CommentsResponse;
import quality.QualityOption;

/**
 * Starts launchPlayer with the quality at index, then dismisses the dialog.
 */
public final class IndexedPlayAndDismissListener implements View.OnClickListener {

    public final StreamLaunchCallback callback;
    public final CommentsResponse media;
    public final History history;
    public final int position;
    public final ArrayList qualities;
    public final int index;
    public final Dialog dialog;

    public IndexedPlayAndDismissListener(StreamLaunchCallback callback, CommentsResponse media, History history, int position, ArrayList qualities, int index, Dialog dialog) {
        this.callback = callback;
        this.media = media;
        this.history = history;
        this.position = position;
        this.qualities = qualities;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Index must be a valid position in qualities, or get() throws before the dialog is
        // dismissed.
        AdEvents.AdEventDetails.launchPlayer(this.callback.adapter.details, this.media, this.history, this.position, ((QualityOption) this.qualities.get(this.index)).url);
        this.dialog.dismiss();
    }
}
